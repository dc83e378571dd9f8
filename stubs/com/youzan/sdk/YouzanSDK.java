/* Stand-in for the unserved Youzan shop SDK (com.youzan.sdk): no shop service here, init and logout are no-ops; written from this project's calls. */
package com.youzan.sdk;

import android.content.Context;

public class YouzanSDK {

    private YouzanSDK() {
    }

    public static void init(Context context, String userAgent) {
    }

    public static void userLogout(Context context) {
    }
}
