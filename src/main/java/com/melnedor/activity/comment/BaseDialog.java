/*
 * Base for full-screen dialogs. The constructor configures the window, inflates the layout id a
 * subclass returns from getView, sets it as content and passes that view to reader. A loading
 * dialog is created on the first showLoading call and reused after that, so hideLoading and
 * updateLoadMsg do nothing before it exists.
 */
package com.melnedor.activity.comment;

import android.comment.lib.ui.LoadingDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.melnedor.activity.R;

public abstract class BaseDialog extends AppCompatDialog {
    private LoadingDialog loadingDialog;
    private Context context;

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;

        // getView and reader run inside this constructor, before any subclass field initializers
        // have assigned their values.
        initDialogConfig();

        View contentView = View.inflate(context,getView(), null);
        setContentView(contentView);

        reader(context,contentView);
    }

    /**
     * 显示加载框
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);

        }
        // Null or empty text shows the title "Loading", so showLoading(null) and showLoading("")
        // look the same.
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog.setTitle(msg);
        } else {
            loadingDialog.setTitle("Loading");
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        // Hiding when nothing is showing, or before any show, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void updateLoadMsg(String msg) {
        if (loadingDialog != null) {
            loadingDialog.setTitle(msg);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    protected abstract int getView();

    protected abstract void reader(Context context, View view);

    private void initDialogConfig() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Zero padding plus MATCH_PARENT width and height let the content fill the window,
        // centered, and touches outside it don't close the dialog.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setCanceledOnTouchOutside(false);
        params.gravity = Gravity.CENTER;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


}
