package com.melnedor.activity.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.adapters.PQDBoardHotAdapter;
import com.melnedor.activity.analytic.PQDBoardlistRootModel;
import com.melnedor.activity.constant.PQDConstant;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * Parses the hot boards reply into PQDConstant.boardhotAdapter and shows it on the list.
 */
public class PQDBoardHotAsyncTask extends AsyncTask<Void, Void, String> {

	private Context context;
	private WalkCloudsRefreshListView reading_RefreshListView;
	private String datastr;
	PQDBoardlistRootModel boardRootModel;

	public PQDBoardHotAsyncTask(Context context, WalkCloudsRefreshListView reading_RefreshListView,
			String datastr) {
		this.context = context;
		this.reading_RefreshListView = reading_RefreshListView;
		this.datastr = datastr;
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
		// PQDBoardHotAdapter always draws two rows, so fewer than two boards are not shown.
		if (boardRootModel != null && boardRootModel.getData() != null && boardRootModel.getData().size() >= 2) {
			PQDConstant.boardhotAdapter = new PQDBoardHotAdapter(context, boardRootModel);
			reading_RefreshListView.setAdapter(PQDConstant.boardhotAdapter);
		}
		reading_RefreshListView.onRefreshComplete();
	}
}
