package android.comment.lib;

import android.content.Context;

/**
 * Library-wide settings. Everything is static so Kotlin reads XConf.context / XConf.LOG and calls
 * XConf.getContext(), while Java goes through XConf.INSTANCE.getContext().
 * XApp runs XConf.init(app).routerHorizontalAnim().initLib(log, dev) before any screen exists.
 */
public final class XConf {
    /**
     * init() returns this instance so the setup calls can chain. The fields are static, so the
     * instance itself holds no state.
     */
    public static final XConf INSTANCE = new XConf();

    /** XLog prints only while this is true (XLog copies it when first used). */
    public static boolean LOG = true;
    public static String LOG_TAG = "XLog";

    /** Placeholder and error images of ILoader.Options.defaultOptions(); -1 is ILoader.Options.RES_NONE (none). */
    public static int IL_LOADING_RES = -1;
    public static int IL_ERROR_RES = -1;

    /** Defaults of CommonActivity/CommonFragment; screens that use the bus override rxBusEnable(). */
    public static boolean rxBusEnable = false;
    public static boolean immerseUiEnable = false;

    /** Development mode (RxPermissions logging). */
    public static boolean DEV = false;

    /** Transitions of CommonFragment.startActivity/finish; 0 means no animation until routerHorizontalAnim(). */
    public static int enterAnim2Start = 0;
    public static int exitAnim2Start = 0;
    public static int enterAnim2Finish = 0;
    public static int exitAnim2Finish = 0;

    /** The application context, set by init(). */
    public static Context context;

    private XConf() {
    }

    /**
     * Null until init() has run.
     */
    public static Context getContext() {
        return context;
    }

    public static XConf init(Context ctx) {
        // This keeps the application context rather than the passed one, so a static field never
        // holds a screen alive after it closes.
        context = ctx.getApplicationContext();
        return INSTANCE;
    }

    /** New pages slide in from the right; on finish the old page comes back from the left. */
    public XConf routerHorizontalAnim() {
        // The start enter animation is the library's own resource. The other three come from the
        // platform's android.R.
        enterAnim2Start = R.anim.slide_in_right;
        exitAnim2Start = R.anim.slide_out_left;
        enterAnim2Finish = android.R.anim.slide_in_left;
        exitAnim2Finish = android.R.anim.slide_out_right;
        return this;
    }

    /**
     * @param log switches XLog output on or off
     * @param dev development mode (extra library logging)
     */
    public XConf initLib(boolean log, boolean dev) {
        LOG = log;
        DEV = dev;
        return this;
    }
}
