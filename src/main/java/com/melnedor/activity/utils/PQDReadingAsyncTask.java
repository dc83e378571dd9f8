/*
 * Parses one page of reading-list JSON with GsonEx on a background thread. Then, on the main
 * thread, it creates the shared PQDConstant.readingAdapter, rebuilds it from a first page, or
 * appends a later page's items to it. The page field decides whether the parsed model goes into
 * readRootModel or refreshReadRootModel, and onPostExecute branches on which one is set.
 */
package com.melnedor.activity.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDReadingListAdapter;
import com.melnedor.activity.analytic.POQDReadingListRootModel;
import com.melnedor.activity.constant.PQDConstant;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class PQDReadingAsyncTask extends AsyncTask<Void, Void, String> {
	
	private String datastr;
	private Context context;
	private WalkCloudsRefreshListView reading_RefreshListView;
	POQDReadingListRootModel readRootModel;
	POQDReadingListRootModel refreshReadRootModel;
	/**
	 * Defaults to 0 with the three-argument constructor, which doInBackground treats like any page
	 * other than 1.
	 */
	public int page;

	public PQDReadingAsyncTask() {
		super();
	}
	
	public PQDReadingAsyncTask(Context context,WalkCloudsRefreshListView reading_RefreshListView,
	String datastr) {
		this.context = context;
		this.reading_RefreshListView = reading_RefreshListView;
		this.datastr = datastr;
	}
	
	public PQDReadingAsyncTask(Context context,
			WalkCloudsRefreshListView reading_RefreshListView,
			String datastr, int page) {
		this.context = context;
		this.reading_RefreshListView = reading_RefreshListView;
		this.datastr = datastr;
		this.page = page;
	}

	@Override
	protected String doInBackground(Void... arg0) {

		// Page 1 fills readRootModel and any other page fills refreshReadRootModel; a parse error
		// leaves the field null.
		if (page == 1) {
			try {
				readRootModel = GsonEx.fromJson(datastr, POQDReadingListRootModel.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		} else {
			try {
				refreshReadRootModel = GsonEx.fromJson(datastr, POQDReadingListRootModel.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}

		// The raw string is returned even when parsing failed, so a null result in onPostExecute
		// only means the input was null.
		return datastr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (result != null) {
			// The adapter is static and shared across tasks. It is created, and rebuilt on a
			// reload, from the first page's model.
			if(PQDConstant.readingAdapter==null){
				PQDConstant.readingAdapter = new PQDReadingListAdapter(context, readRootModel, "visiable");
				reading_RefreshListView.setAdapter(PQDConstant.readingAdapter);
				reading_RefreshListView.onRefreshComplete();
			}else{
				// For later pages readRootModel stays null, so the existing adapter and its items
				// are kept and the new items are appended.
				if(readRootModel!=null){
					PQDConstant.readingAdapter = new PQDReadingListAdapter(context, readRootModel, "visiable");
					reading_RefreshListView.setAdapter(PQDConstant.readingAdapter);
				}
				try {
					if(refreshReadRootModel.getData().size()==0){
						Toast.makeText(context, R.string.list_no_more_tip, Toast.LENGTH_SHORT).show();
					}else{
						// Items are appended to the list inside the adapter's own model, so they
						// build up across pages until a first-page reload rebuilds the adapter.
						PQDConstant.readingAdapter.getReadRootModel().getData().addAll(refreshReadRootModel.getData());
						PQDConstant.readingAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				reading_RefreshListView.onRefreshComplete();
			}
			// Both models being null means the JSON did not parse, and the no-more tip is shown.
			if (refreshReadRootModel==null&&readRootModel==null){
				Toast.makeText(context, R.string.list_no_more_tip, Toast.LENGTH_SHORT).show();
			}
		} else {
			reading_RefreshListView.onRefreshComplete();
		}

	}

}
