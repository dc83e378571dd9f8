/*
 * Feeds the push message list; its count follows the model's data list. Each getView call inflates
 * a new row, showing the message title and writing the link into a second text view of the same
 * row. POQDRefreshListAsyLogical appends later pages to this same data list.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.models.POQDMyInformationOneModel;

/**
 * The push message list: a row shows the message; its link is kept in the row for the click.
 */
public class POQDMyInformationAdapter extends BaseAdapter {

	public Context context;
	public POQDMyInformationOneModel oneModel;

	public POQDMyInformationAdapter(Context context, POQDMyInformationOneModel oneModel) {
		this.context = context;
		this.oneModel = oneModel;
	}

	@Override
	public int getCount() {
		// A null model or null data counts as no rows.
		return oneModel == null || oneModel.getData() == null ? 0 : oneModel.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return oneModel.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The link is set as row text so that it travels with the row.
		View row = LayoutInflater.from(context).inflate(R.layout.listview_information_layout, parent, false);
		((TextView) row.findViewById(R.id.listview_information_layout_title_desc)).setText(oneModel.getData().get(position).title);
		((TextView) row.findViewById(R.id.listview_information_layout_link)).setText(oneModel.getData().get(position).link);
		return row;
	}
}
