/* Stand-in for the unserved Youzan shop SDK (com.youzan.sdk.web.bridge): what a bridge event is called with; written from this project's calls. */
package com.youzan.sdk.web.bridge;

import android.app.Activity;

public interface IBridgeEnv {

    Activity getActivity();
}
