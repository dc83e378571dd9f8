/* Stand-in for the unserved Umeng analytics SDK (com.umeng.analytics.dplus): no analytics service here, events are dropped; written from this project's calls. */
package com.umeng.analytics.dplus;

import android.content.Context;

import java.util.Map;

public class UMADplus {

    private UMADplus() {
    }

    public static void track(Context context, String eventName, Map<String, Object> properties) {
    }
}
