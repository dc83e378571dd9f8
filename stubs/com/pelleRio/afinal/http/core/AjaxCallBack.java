/* Stand-in for the unserved aFinal AjaxCallBack (com.pelleRio.afinal.http.core): the result callback of FinalHttp, written from this project's calls. */
package com.pelleRio.afinal.http.core;

/**
 * Receives the outcome of a FinalHttp request on the main thread. Both methods do nothing by
 * default, so callers override the ones they need and may call super.
 */
public abstract class AjaxCallBack<T> {

    /** Called with the response body of a 2xx response. */
    public void onSuccess(T t) {
    }

    /**
     * Called when the request could not be made or answered with a non-2xx status. errorNo is the
     * HTTP status code, or 0 when no response arrived; strMsg describes the failure.
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
