package android.comment.lib.tools.other;

import android.comment.lib.XConf;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the application context. A new message replaces the one still showing, and
 * calls from background threads are posted to the main thread.
 * Kotlin uses both ToastHelper.DEFAULT and ToastHelper.getDEFAULT(), hence the static field plus
 * the static getter.
 */
public class ToastHelper {
    public static final ToastHelper DEFAULT = new ToastHelper();

    /**
     * The handler is bound to the main looper, so the re-posted show() below runs on the UI thread
     * whichever thread built DEFAULT.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    public static ToastHelper getDEFAULT() {
        return DEFAULT;
    }

    /**
     * A null message shows an empty toast.
     */
    public void show(final String msg) {
        // A toast must be made and cancelled on the main thread. From any other thread the call is
        // re-posted and this one returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        if (toast != null) {
            // Cancel the old toast so quick messages replace each other instead of queueing.
            toast.cancel();
        }
        // XConf.init() must have run first, or the context here is null.
        toast = Toast.makeText(XConf.getContext(), msg == null ? "" : msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
