/* Stand-in for the unserved Umeng update SDK (com.umeng.update): no update service here, so there is never anything to update; written from this project's calls. */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private UmengUpdateAgent() {
    }

    /**
     * Never checks for updates, unlike the real agent.
     */
    public static void update(Context context) {
    }
}
