/* Stand-in for the unserved Umeng analytics SDK (com.umeng.analytics): no analytics service here, every call is a no-op; written from this project's calls. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * Records no session, unlike the real SDK.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
