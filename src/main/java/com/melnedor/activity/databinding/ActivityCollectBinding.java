/*
 * Typed access to the activity_collect layout: a RecyclerView, a TextView and a SmartRefreshLayout
 * under a LinearLayout root. Both inflate overloads end in bind. bind resolves the three ids in
 * order and returns a binding only when all are found, otherwise it throws with the missing id's
 * resource name.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("all")
public final class ActivityCollectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView dataView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final SmartRefreshLayout refreshView;

    /**
     * Only bind calls this, after confirming each view exists.
     */
    private ActivityCollectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dataView,
                                   @NonNull TextView emptyView, @NonNull SmartRefreshLayout refreshView) {
        this.rootView = rootView;
        this.dataView = dataView;
        this.emptyView = emptyView;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The root is added to parent by hand
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so after a break it identifies the failed
        // lookup. For example, if refresh_view is absent, data_view and empty_view resolve and the
        // error names refresh_view.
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

            id = R.id.refresh_view;
            SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ActivityCollectBinding((LinearLayout) rootView, dataView, emptyView, refreshView);
        }
        // getResourceName gives the package:type/entry form, so the message reads like "Missing
        // required view with ID: com.melnedor.activity:id/refresh_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
