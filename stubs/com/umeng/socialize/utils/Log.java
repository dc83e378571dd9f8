/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.utils): log calls go to android.util.Log; written from this project's calls. */
package com.umeng.socialize.utils;

public class Log {

    private Log() {
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
