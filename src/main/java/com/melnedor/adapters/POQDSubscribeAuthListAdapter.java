/*
 * Keeps its rows in the static list POQDSubscribeAuthListAdapterLogical.getSubscribeModels, not in
 * the model it receives. The constructor copies the model's items into that list, and count, items
 * and row views all read it from there. Rows reuse the topic row layout, filled with title and
 * description.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.logical.POQDSubscribeAuthListAdapterLogical;
import com.melnedor.models.POQDSubscribeAuthListOneLayerModel;

/**
 * An author's article list: title and description a row. Its rows become the author list the item
 * click reads (POQDSubscribeAuthListAdapterLogical.getSubscribeModels).
 */
public class POQDSubscribeAuthListAdapter extends BaseAdapter {

	public Context context;
	public POQDSubscribeAuthListOneLayerModel oneModel;

	public POQDSubscribeAuthListAdapter(Context context, POQDSubscribeAuthListOneLayerModel oneModel) {
		this.context = context;
		this.oneModel = oneModel;
		// Clearing first leaves the shared list with only this adapter's items. Because every such
		// adapter reads the same list, building a second one replaces what the first one shows.
		POQDSubscribeAuthListAdapterLogical.getSubscribeModels.clear();
		// A null model or null data leaves the shared list empty, so no rows are shown.
		if (oneModel != null && oneModel.getData() != null) {
			POQDSubscribeAuthListAdapterLogical.getSubscribeModels.addAll(oneModel.getData());
		}
	}

	@Override
	public int getCount() {
		return POQDSubscribeAuthListAdapterLogical.getSubscribeModels.size();
	}

	@Override
	public Object getItem(int position) {
		return POQDSubscribeAuthListAdapterLogical.getSubscribeModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		POQDSubscribeAuthListOneLayerModel.Item item = POQDSubscribeAuthListAdapterLogical.getSubscribeModels.get(position);
		View row = LayoutInflater.from(context).inflate(R.layout.listview_special_topics_layout, parent, false);
		((TextView) row.findViewById(R.id.listview_special_topics_layout_title)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.listview_special_topics_layout_desc_content)).setText(item.getDescription());
		return row;
	}
}
