/*
 * Shows a non-cancelable dialog anchored to the top of the screen that explains a permission
 * request. It has an optional title and a content text. The dialog is held in a static field, and
 * each show or hide is posted to a main-looper handler, so the calls run on the UI thread in the
 * order they were made. Callers start a chain with getInstance(), set text on it, then call show
 * with an Activity.
 */
package com.melnedor.activity.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnedor.activity.R;

public class PermissionsDescriptionDialog {
    /**
     * Starts empty, so the content view gets blank text when no setContent call was made.
     */
    private String content = "";
    private String title;
    private boolean flag;

    /**
     * Instance from the latest getInstance call; every setter returns it, so a chain stays on one
     * object only when it starts from getInstance().
     */
    private static PermissionsDescriptionDialog minstance;
    private OnOperateListener operateListener;
    /**
     * Static, so hide on any instance dismisses whichever dialog was shown last.
     */
    public static Dialog dialog;
    /**
     * Posts run in order on the UI thread, so a hide posted after a show runs after that show.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public PermissionsDescriptionDialog() {
    }

    public static PermissionsDescriptionDialog getInstance() {
        // Each call makes a fresh object, so title and content from earlier chains are not carried
        // over.
        minstance = new PermissionsDescriptionDialog();
        return minstance;
    }

    public void show(Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Dismissing the previous dialog keeps at most one on screen.
                if ( dialog!= null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Built inside the posted task, so it uses the title and content as they are when
                // the task runs.
                dialog = new Dialog(context, R.style.MyDialogStyle);
                View contentView = View.inflate(context, R.layout.alert_permissons_dialog, null);
                dialog.setContentView(contentView);
                initView(contentView);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Dividing before multiplying rounds down, e.g. a portrait width of 1080 gives
                    // 1080 / 20 = 54, times 17 = 918 pixels.
                    wl.width = getScreenHeight(context) / 20 * 17;
                } else {
                    wl.width = getScreenWidth(context) / 20 * 17;
                }
                window.setGravity(Gravity.TOP);
                window.setAttributes(wl);
                dialog.show();
            }
        });
    }

    private void initView(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_tvitle);
        // A null or empty title removes the title view from the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    /**
     * 隐藏权限说明框
     */
    public void hide() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    return;
                }
                if ((dialog != null && dialog.isShowing())) {
                    dialog.dismiss();
                    // Clearing the field lets the next show skip its dismiss step.
                    dialog = null;
                }
            }
        });
    }

    /**
     * Whatever dialog is current when the delay expires is dismissed, including one shown during
     * the wait.
     */
    public void hideDelayed(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    return;
                }
                if ((dialog != null && dialog.isShowing())) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }, delayMillis);
    }

    public PermissionsDescriptionDialog setContent(String content) {
        this.content = content;
        return minstance;
    }

    public PermissionsDescriptionDialog setTitle(String title) {
        this.title = title;
        return minstance;
    }

    public PermissionsDescriptionDialog setContent(String content, boolean flag) {
        this.content = content;
        this.flag = flag;
        return minstance;
    }

    public PermissionsDescriptionDialog setOperateListener(OnOperateListener listener) {
        this.operateListener = listener;
        return minstance;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity, or the cast throws ClassCastException.
        Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.i("widthPixels", dm.widthPixels + "");
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public interface OnOperateListener {
        void onSure();

        void onCancel();
    }

}
