/*
 * Typed fields for the activity_forget layout: a ShapeTextView, a Button named codeBtn and four
 * EditTexts for account, code and two passwords. inflate builds the layout and calls bind. bind
 * walks the six ids in a fixed order and throws a NullPointerException naming the first one
 * missing, so any instance has all six views.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

@SuppressWarnings("all")
public final class ActivityForgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeTextView btnSubmit;

    @NonNull
    public final Button codeBtn;

    @NonNull
    public final EditText tvAccount;

    @NonNull
    public final EditText tvCode;

    /**
     * tvPassword and tvPassword1 are separate EditTexts, bound from R.id.tv_password and
     * R.id.tv_password1.
     */
    @NonNull
    public final EditText tvPassword;

    @NonNull
    public final EditText tvPassword1;

    /**
     * Only bind constructs this, after every lookup has succeeded.
     */
    private ActivityForgetBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btnSubmit,
                                  @NonNull Button codeBtn, @NonNull EditText tvAccount,
                                  @NonNull EditText tvCode, @NonNull EditText tvPassword,
                                  @NonNull EditText tvPassword1) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.codeBtn = codeBtn;
        this.tvAccount = tvAccount;
        this.tvCode = tvCode;
        this.tvPassword = tvPassword;
        this.tvPassword1 = tvPassword1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater. When it is true, the root is added to
        // parent afterwards, and a null parent then throws.
        View root = inflater.inflate(R.layout.activity_forget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and left in place on break. Example: if tv_password1 is
        // missing, the first five lookups succeed, id stays R.id.tv_password1, and that name ends
        // up in the message.
        missingId:
        {
            id = R.id.btn_submit;
            ShapeTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.code_btn;
            Button codeBtn = ViewBindings.findChildViewById(rootView, id);
            if (codeBtn == null) {
                break missingId;
            }

            id = R.id.tv_account;
            EditText tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_code;
            EditText tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_password;
            EditText tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_password1;
            EditText tvPassword1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword1 == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityForgetBinding((LinearLayout) rootView, btnSubmit, codeBtn, tvAccount,
                    tvCode, tvPassword, tvPassword1);
        }
        // getResourceName yields a name like com.melnedor.activity:id/tv_password1, which is
        // appended to the fixed text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
