/*
 * Holds typed references to the views of the activity_apply_square layout: a submit ShapeTextView,
 * an ImageFilterView and four EditText fields. inflate creates the layout and passes it to bind.
 * bind looks up each child by id and either returns a binding or throws, naming the first id it
 * could not find, so every public field is non-null once an instance exists.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

@SuppressWarnings("all")
public final class ActivityApplySquareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeTextView btnSubmit;

    @NonNull
    public final ImageFilterView ivImage;

    @NonNull
    public final EditText tvIDCard;

    @NonNull
    public final EditText tvName;

    @NonNull
    public final EditText tvSquareName;

    @NonNull
    public final EditText tvTel;

    /**
     * Private, so instances only come from bind, which has already checked every view.
     */
    private ActivityApplySquareBinding(@NonNull LinearLayout rootView,
                                       @NonNull ShapeTextView btnSubmit, @NonNull ImageFilterView ivImage,
                                       @NonNull EditText tvIDCard, @NonNull EditText tvName,
                                       @NonNull EditText tvSquareName, @NonNull EditText tvTel) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.ivImage = ivImage;
        this.tvIDCard = tvIDCard;
        this.tvName = tvName;
        this.tvSquareName = tvSquareName;
        this.tvTel = tvTel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApplySquareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplySquareBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it, and attaching is
        // left to the explicit addView below. Calling this with attachToParent true and a null
        // parent fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_apply_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApplySquareBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break leaves id naming the view that failed.
        // The lookups run in the order btn_submit, iv_image, tv_id_card, tv_name, tv_square_name,
        // tv_tel and stop at the first miss.
        missingId:
        {
            id = R.id.btn_submit;
            ShapeTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageFilterView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_id_card;
            EditText tvIDCard = ViewBindings.findChildViewById(rootView, id);
            if (tvIDCard == null) {
                break missingId;
            }

            id = R.id.tv_name;
            EditText tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_square_name;
            EditText tvSquareName = ViewBindings.findChildViewById(rootView, id);
            if (tvSquareName == null) {
                break missingId;
            }

            id = R.id.tv_tel;
            EditText tvTel = ViewBindings.findChildViewById(rootView, id);
            if (tvTel == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout, and any other root type throws
            // ClassCastException here.
            return new ActivityApplySquareBinding((LinearLayout) rootView, btnSubmit, ivImage, tvIDCard,
                    tvName, tvSquareName, tvTel);
        }
        // Example: with tv_name absent, the three earlier lookups succeed, id is R.id.tv_name, and
        // the message ends with a resource name such as com.melnedor.activity:id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
