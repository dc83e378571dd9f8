package com.melnedor.activity.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDReadingAddNewsAdapter;
import com.melnedor.activity.analytic.PQDBoardlistRootModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * Parses a board list reply and shows it. With a flag and a page it is the paged list of the
 * add-board screen: page 1 makes a new shared adapter, later pages are appended to it. With a
 * no-result layout it is a search result, shown in its own adapter.
 */
public class PQDBoardListAsyncTask extends AsyncTask<Void, Void, String> {

	/**
	 * Adapter of the paged board list; the add-board screen clears it when it closes.
	 */
	public static PQDReadingAddNewsAdapter addnewsAdapter;

	private Context context;
	private WalkCloudsRefreshListView reading_RefreshListView;
	private String datastr;
	private String flag;
	private int page = 1;
	private RelativeLayout noResultLayout;
	PQDBoardlistRootModel boardRootModel;

	public PQDBoardListAsyncTask(Context context, WalkCloudsRefreshListView reading_RefreshListView,
			String datastr, String flag, int page) {
		this.context = context;
		this.reading_RefreshListView = reading_RefreshListView;
		this.datastr = datastr;
		this.flag = flag;
		this.page = page;
	}

	public PQDBoardListAsyncTask(Context context, WalkCloudsRefreshListView reading_RefreshListView,
			String datastr, RelativeLayout noResultLayout) {
		this.context = context;
		this.reading_RefreshListView = reading_RefreshListView;
		this.datastr = datastr;
		this.noResultLayout = noResultLayout;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			boardRootModel = GsonEx.fromJson(datastr, PQDBoardlistRootModel.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return datastr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		boolean empty = boardRootModel == null || boardRootModel.getData() == null
				|| boardRootModel.getData().size() == 0;
		if (noResultLayout != null) {
			// Search result: an empty list shows the no-result layout instead of the list.
			if (empty) {
				reading_RefreshListView.setVisibility(View.GONE);
				noResultLayout.setVisibility(View.VISIBLE);
			} else {
				noResultLayout.setVisibility(View.GONE);
				reading_RefreshListView.setVisibility(View.VISIBLE);
				reading_RefreshListView.setAdapter(new PQDReadingAddNewsAdapter(context, boardRootModel));
			}
		} else if (page <= 1 || addnewsAdapter == null || addnewsAdapter.getBoardRootModel() == null
				|| addnewsAdapter.getBoardRootModel().getData() == null) {
			addnewsAdapter = new PQDReadingAddNewsAdapter(context, boardRootModel, flag);
			reading_RefreshListView.setAdapter(addnewsAdapter);
		} else if (empty) {
			// A later page without boards is the end of the list.
			addnewsAdapter.setEnd(true);
			addnewsAdapter.notifyDataSetChanged();
			Toast.makeText(context, R.string.list_no_more_tip, Toast.LENGTH_SHORT).show();
		} else {
			addnewsAdapter.getBoardRootModel().getData().addAll(boardRootModel.getData());
			addnewsAdapter.notifyDataSetChanged();
		}
		reading_RefreshListView.onRefreshComplete();
	}
}
