package com.melnedor.logical;

import android.content.Context;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.adapters.POQDMyInformationAdapter;
import com.melnedor.models.POQDMyInformationOneModel;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * Shows a loaded page in a channel list: binds the channel's adapter to the list and ends the
 * pull-to-refresh. A page loaded into a list not yet bound, or one that starts with the adapter's
 * first row (page 1 again), replaces the adapter's rows; any other page is appended.
 */
public class POQDRefreshListAsyLogical {

	public static void DispalyListView(POQDLocalListAdapter adapter, WalkCloudsRefreshListView refreshListView,
			Context context, POQDPicsInterfaceModel model, RelativeLayout progressLayout) {
		// Skips a null page, and skips the model already bound, which would otherwise be appended
		// to itself.
		if (model != null && model != adapter.oneLayerModel && model.getData() != null) {
			boolean unbound = refreshListView.getRefreshableView().getAdapter() == null;
			// && binds tighter than ||. The rows are replaced when the list is unbound, when the
			// adapter is empty, or when both first IDs match; otherwise the page is appended. So
			// reloading page 1 replaces the rows, and page 2 is appended.
			if (unbound || adapter.getCount() == 0 || !model.getData().isEmpty()
					&& adapter.oneLayerModel.getData().get(0).getID() == model.getData().get(0).getID()) {
				adapter.oneLayerModel = model;
			} else {
				adapter.oneLayerModel.getData().addAll(model.getData());
			}
		}
		// Only the first load binds the adapter. Later loads just notify it.
		if (refreshListView.getRefreshableView().getAdapter() == null) {
			refreshListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		if (progressLayout != null) {
			progressLayout.setVisibility(View.GONE);
		}
		// Runs on every call, so the pull-to-refresh ends even when nothing new was loaded.
		refreshListView.onRefreshComplete();
	}

	/** The push message list: a later page is appended. */
	public static void DispalyListView(POQDMyInformationAdapter adapter, WalkCloudsRefreshListView refreshListView,
			Context context, POQDMyInformationOneModel model, RelativeLayout progressLayout) {
		if (model != null && model != adapter.oneModel && model.getData() != null) {
			adapter.oneModel.getData().addAll(model.getData());
		}
		// With header or footer views, the ListView returns a HeaderViewListAdapter. Unwrapping it
		// lets the check find this adapter, so it is not rebound on every load.
		ListAdapter shown = refreshListView.getRefreshableView().getAdapter();
		if (shown instanceof HeaderViewListAdapter) {
			shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
		}
		if (shown != adapter) {
			refreshListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		if (progressLayout != null) {
			progressLayout.setVisibility(View.GONE);
		}
		refreshListView.onRefreshComplete();
	}
}
