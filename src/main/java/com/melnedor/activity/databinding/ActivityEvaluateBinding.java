/*
 * Typed handles for the activity_evaluate layout: a RecyclerView, an empty-state TextView, a
 * LinearLayout named sendView and an EditText. bind checks the four ids in turn and throws with
 * the missing name, so a binding exists only when the whole layout matched. inflate just inflates
 * and delegates to bind.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;

@SuppressWarnings("all")
public final class ActivityEvaluateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView dataView;

    @NonNull
    public final TextView emptyView;

    /**
     * A LinearLayout container, not a button, bound from R.id.send_view.
     */
    @NonNull
    public final LinearLayout sendView;

    @NonNull
    public final EditText tvContentView;

    /**
     * Private, and bind is the only caller.
     */
    private ActivityEvaluateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dataView,
                                    @NonNull TextView emptyView, @NonNull LinearLayout sendView,
                                    @NonNull EditText tvContentView) {
        this.rootView = rootView;
        this.dataView = dataView;
        this.emptyView = emptyView;
        this.sendView = sendView;
        this.tvContentView = tvContentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): a detached root with no container params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here so the root is not attached during inflation. Attachment
        // happens only through addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEvaluateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. If send_view is missing, id is left as R.id.send_view
        // and tv_content_view is never looked up.
        missingId:
        {
            id = R.id.data_view;
            RecyclerView dataView = ViewBindings.findChildViewById(rootView, id);
            if (dataView == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.send_view;
            LinearLayout sendView = ViewBindings.findChildViewById(rootView, id);
            if (sendView == null) {
                break missingId;
            }

            id = R.id.tv_content_view;
            EditText tvContentView = ViewBindings.findChildViewById(rootView, id);
            if (tvContentView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException for any other root type.
            return new ActivityEvaluateBinding((LinearLayout) rootView, dataView, emptyView, sendView,
                    tvContentView);
        }
        // The name comes in package:type/entry form, like com.melnedor.activity:id/send_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
