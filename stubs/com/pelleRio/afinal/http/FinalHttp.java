/* Stand-in for the unserved aFinal FinalHttp (com.pelleRio.afinal.http): asynchronous GET/POST sent with OkHttp, results handed to an AjaxCallBack on the main thread, written from this project's calls. */
package com.pelleRio.afinal.http;

import android.os.Handler;
import android.os.Looper;

import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client of the old screens. Requests run on OkHttp's threads; onSuccess/onFailure are
 * posted to the main thread. GET parameters become the query string; POST parameters are sent
 * form-urlencoded, or multipart/form-data when a file is among them.
 */
public class FinalHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    /**
     * Sets a header sent with every later request of this client. Adding the same name again
     * replaces its value; a null value removes it.
     */
    public void addHeader(String header, String value) {
        synchronized (headers) {
            if (value == null) {
                headers.remove(header);
            } else {
                headers.put(header, value);
            }
        }
    }

    public void get(String url, AjaxCallBack<String> callBack) {
        get(url, null, callBack);
    }

    /** GET with the text parameters of params (may be null) appended to the query string. */
    public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        HttpUrl httpUrl = parse(url);
        if (httpUrl == null) {
            failInvalidUrl(url, callBack);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getStringParams().entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        send(newRequest(builder.build()).get().build(), callBack);
    }

    public void post(String url, AjaxCallBack<String> callBack) {
        post(url, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        HttpUrl httpUrl = parse(url);
        if (httpUrl == null) {
            failInvalidUrl(url, callBack);
            return;
        }
        send(newRequest(httpUrl).post(body(params)).build(), callBack);
    }

    private static HttpUrl parse(String url) {
        return url == null ? null : HttpUrl.parse(url);
    }

    private Request.Builder newRequest(HttpUrl url) {
        // Header values may hold device or user text that is not ASCII; they are sent as given.
        Headers.Builder h = new Headers.Builder();
        synchronized (headers) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                h.addUnsafeNonAscii(e.getKey(), e.getValue());
            }
        }
        return new Request.Builder().url(url).headers(h.build());
    }

    private static RequestBody body(AjaxParams params) {
        if (params == null || params.getFileParams().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder(UTF_8);
            if (params != null) {
                for (Map.Entry<String, String> e : params.getStringParams().entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.getStringParams().entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
            File file = e.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(file, mediaType));
        }
        return multipart.build();
    }

    /**
     * The callback only ever gets onSuccess or onFailure here, while aFinal's FinalHttp also
     * reports the start and the loading progress of a request.
     */
    private static void send(Request request, final AjaxCallBack<String> callBack) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e, 0, message(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callBack, new IOException("HTTP " + response.code() + " " + response.message()),
                                response.code(), response.message());
                        return;
                    }
                    final String text = response.body().string();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(text);
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, e, 0, message(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void failInvalidUrl(String url, AjaxCallBack<String> callBack) {
        IOException e = new IOException("Invalid URL: " + url);
        fail(callBack, e, 0, e.getMessage());
    }

    private static String message(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }

    private static void fail(final AjaxCallBack<String> callBack, final Throwable t, final int errorNo,
            final String strMsg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
