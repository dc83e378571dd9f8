package com.melnedor.activity.comment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * BaseDialog docked at the bottom of the screen, full width and as tall as its content.
 * reader() hands the inflated layout to initView(); subclasses that override reader() must call
 * super.reader().
 */
public abstract class BaseBottomDialog extends BaseDialog {

    public BaseBottomDialog(Context context) {
        super(context);
        Window window = getWindow();
        // Set in the constructor, so the dialog is already docked and full width the first time it
        // shows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void reader(Context context, View view) {
        initView(context, view);
    }

    /**
     * Called from reader with the inflated layout; look up views on the given view or on this
     * dialog.
     */
    protected abstract void initView(Context context, View view);

    /**
     * Same lookup as AppCompatDialog's, declared non-null so the Kotlin panels may call members on
     * the result directly (every id they look up is in their own layout).
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
