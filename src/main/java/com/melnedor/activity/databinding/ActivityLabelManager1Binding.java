/*
 * Binds the activity_label_manager1 layout to two FlowLayout fields under a LinearLayout root.
 * bind looks up labelView, then labelView1, and throws naming the first one missing. inflate
 * inflates the layout and delegates to bind.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.melnedor.activity.R;

@SuppressWarnings("all")
public final class ActivityLabelManager1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowLayout labelView;

    @NonNull
    public final FlowLayout labelView1;

    /**
     * Private, so only bind calls it, and only with both views found.
     */
    private ActivityLabelManager1Binding(@NonNull LinearLayout rootView,
                                         @NonNull FlowLayout labelView, @NonNull FlowLayout labelView1) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.labelView1 = labelView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLabelManager1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLabelManager1Binding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params. A true attachToParent adds the root below and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_label_manager1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLabelManager1Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view. If only
        // labelView1 is absent, labelView resolves and id stays R.id.labelView1.
        missingId:
        {
            id = R.id.labelView;
            FlowLayout labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.labelView1;
            FlowLayout labelView1 = ViewBindings.findChildViewById(rootView, id);
            if (labelView1 == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new ActivityLabelManager1Binding((LinearLayout) rootView, labelView, labelView1);
        }
        // Produces a message such as "Missing required view with ID:
        // com.melnedor.activity:id/labelView1".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
