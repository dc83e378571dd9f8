/*
 * Shows up to five saved board search history entries, each with a text and a delete icon.
 * Deleting reads every saved entry from the FinalDb store, sorts them in reverse order and removes
 * the one at the tapped position. It then installs a new adapter built from the reloaded entries
 * on the same list view. getCount also toggles a separator view based on the count it stored on
 * its previous call.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.ReadingSearchBoardModel;
import com.melnedor.activity.views.POQDMyTextView;
import com.pelleRio.afinal.db.FinalDb;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.util.Collections;
import java.util.List;

public class PQDReadingSearchBoardAdapter extends BaseAdapter {
	private Context mContext;
	viewHolder holder = null;
	private List<ReadingSearchBoardModel> drafts;
	List<ReadingSearchBoardModel> draftList = null;
	private FinalDb db;
	TextView line_board_down_search_line;
	/**
	 * Holds the row count worked out by the last getCount call, capped at 5.
	 */
	private int count = 0;
	private WalkCloudsRefreshListView activity_board_down_RefreshListView;

	public PQDReadingSearchBoardAdapter(Context context,
			List<ReadingSearchBoardModel> drafts,
			WalkCloudsRefreshListView mListView,
			TextView line_board_down_search_line) {
		mContext = context;
		this.drafts = drafts;
		activity_board_down_RefreshListView = mListView;
		this.line_board_down_search_line = line_board_down_search_line;
	}

	@Override
	public int getCount() {
		// The separator's visibility is chosen from count before it is updated below, so it
		// follows the previous call's result, and the first call always hides it.
		if (count == 0) {
			line_board_down_search_line.setVisibility(View.GONE);
		} else {
			line_board_down_search_line.setVisibility(View.VISIBLE);
		}
		count = drafts.size();
		// Caps the shown history at 5, so 8 saved entries give 5 rows and 3 give 3.
		if (count >= 5) {
			count = 5;
		} else {
			count = drafts.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_board_history_item_layout, null);
			holder = new viewHolder();
			convertView.setTag(holder);

			holder.txt_board_history_item = (POQDMyTextView) convertView
					.findViewById(R.id.txt_board_history_item);
			holder.img_board_history_item_delete = (ImageView) convertView
					.findViewById(R.id.img_board_history_item_delete);

		} else {
			holder = (viewHolder) convertView.getTag();
		}
		try {
			// Logs the entry's search URL and sets its text inside a try, so a failure leaves the
			// recycled row's old text.
			Log.e("read", drafts.get(position).getSearchUrl());
			holder.txt_board_history_item.setText(drafts.get(position)
					.getContent());
		} catch (Exception e) {
			e.printStackTrace();
		}

		db = FinalDb.create(mContext);
		holder.img_board_history_item_delete
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tapped position indexes the full reverse-sorted table, so the rows
						// shown must be in that same order for the right entry to be deleted.
						draftList = db
								.findAll(ReadingSearchBoardModel.class);
						Collections.sort(draftList, Collections.reverseOrder());
						db.deleteById(ReadingSearchBoardModel.class, draftList
								.get(position).getId());
						draftList = db
								.findAll(ReadingSearchBoardModel.class);
						Collections.sort(draftList, Collections.reverseOrder());
						if (draftList != null) {
							// A new adapter for the reloaded list replaces this one, so the list
							// redraws from the database rather than from drafts.
							activity_board_down_RefreshListView
									.setAdapter(new PQDReadingSearchBoardAdapter(
											mContext, draftList, activity_board_down_RefreshListView,
											line_board_down_search_line));
							PQDReadingSearchBoardAdapter.this
									.notifyDataSetChanged();
							// This lowers count on the old adapter only, after it has been
							// replaced on the list view.
							if (count >= 5) {
								count = 4;
							}
						}
					}
				});
		return convertView;
	}

	class viewHolder {
		public POQDMyTextView txt_board_history_item;
		private ImageView img_board_history_item_delete;
	}
}
