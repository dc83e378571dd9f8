/*
 * Holds subscription list rows for a list view, built from one or more pages of
 * POQDSubscribeAuthListOneLayerModel data. The constructor sends its first page through add, which
 * later pages also use, so every page is appended to the same rows list in arrival order. The
 * BaseAdapter methods read that list by position. getView inflates a fresh row for each call and
 * fills its title and description from the item.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.models.POQDSubscribeAuthListOneLayerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A subscription list (mine or recommended): authors ("订阅大标题" rows) and their articles; a
 * later page is appended. The item click puts the tapped list's rows in
 * POQDSubscribeListAdapterLogical.getSubscribeModels before it reads them.
 */
public class POQDSubscribeListAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Grows with each add call and is never cleared here, so later pages appear after the earlier
	 * ones.
	 */
	public List<POQDSubscribeAuthListOneLayerModel.Item> rows = new ArrayList<POQDSubscribeAuthListOneLayerModel.Item>();

	public POQDSubscribeListAdapter(Context context, POQDSubscribeAuthListOneLayerModel oneModel) {
		this.context = context;
		add(oneModel);
	}

	public void add(POQDSubscribeAuthListOneLayerModel oneModel) {
		// A null page or a page with null data adds nothing, so a failed or empty answer leaves
		// the rows already shown unchanged.
		if (oneModel != null && oneModel.getData() != null) {
			rows.addAll(oneModel.getData());
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions; since rows are only appended, an item's id stays the same when later
		// pages arrive.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		POQDSubscribeAuthListOneLayerModel.Item item = rows.get(position);
		// Passing parent with false takes the parent's layout params without attaching the row,
		// which the list view attaches itself.
		View row = LayoutInflater.from(context).inflate(R.layout.listview_special_topics_layout, parent, false);
		((TextView) row.findViewById(R.id.listview_special_topics_layout_title)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.listview_special_topics_layout_desc_content)).setText(item.getDescription());
		return row;
	}
}
