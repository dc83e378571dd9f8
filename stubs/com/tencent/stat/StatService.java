/* Stand-in for the unserved Tencent MTA SDK (com.tencent.stat): no statistics service here, every call is a no-op; written from this project's calls. */
package com.tencent.stat;

import android.content.Context;

/**
 * Every call does nothing here, unlike the MTA SDK, which records page visits between onResume and
 * onPause.
 */
public class StatService {

    private StatService() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
