/*
 * Parses a JSON string into a subscribe author-list model off the UI thread and then gives the
 * list view a fresh POQDSubscribeAuthListAdapter. doInBackground returns null only for a
 * JsonParseException or a null input, and onPostExecute then shows a failure toast and ends the
 * refresh. Otherwise it hides the loading layout, if there is one, before setting the adapter.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melnedor.adapters.POQDSubscribeAuthListAdapter;
import com.melnedor.models.POQDSubscribeAuthListOneLayerModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDSubscribeListAsyncTask extends AsyncTask<Void, Void, String> {

	public int page = 1;
	public Context mContext;
	public WalkCloudsRefreshListView refresListView;
	public Gson gson = new Gson();
	public String imgUrl;
	public POQDSubscribeAuthListOneLayerModel subscribeoneLayerModel;
	RelativeLayout fragment_local_layout_default_process;
	public String moduleName;

	public POQDSubscribeListAsyncTask(Context context, WalkCloudsRefreshListView refresListView, String url,
			String moduleName, RelativeLayout fragment_local_layout_default_process) {
		mContext = context;
		this.refresListView = refresListView;
		imgUrl = url;
		this.moduleName = moduleName;
		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
	}

	/**
	 * Paging constructor: the loading layout stays null, so no layout is hidden.
	 */
	public POQDSubscribeListAsyncTask(Context context, String url, WalkCloudsRefreshListView refresListView, int page) {
		mContext = context;
		this.refresListView = refresListView;
		imgUrl = url;
		this.page = page;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Malformed JSON is caught here and reported as a failed request.
		try {
			// A null input makes fromJson return null, so the null input also reaches
			// onPostExecute as a null result and shows the toast.
			subscribeoneLayerModel = gson.fromJson(imgUrl, POQDSubscribeAuthListOneLayerModel.class);
		} catch (JsonParseException e) {
			return null;
		}
		return imgUrl;
	}

	@Override
	protected void onPostExecute(String result) {
		// result is the input string, or null if it could not be parsed; the model may still be
		// null and is passed to the adapter as is.
		if (result != null) {

			if (fragment_local_layout_default_process != null) {
				fragment_local_layout_default_process.setVisibility(View.GONE);
				refresListView.setVisibility(View.VISIBLE);
			}
			// A new adapter is built on every run and replaces the list's adapter rather than
			// adding rows to it.
			POQDSubscribeAuthListAdapter subScribeAdapter = new POQDSubscribeAuthListAdapter(mContext,
					subscribeoneLayerModel);
			refresListView.setAdapter(subScribeAdapter);
		} else {
			Toast.makeText(mContext, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
			refresListView.onRefreshComplete();
		}

	}
}
