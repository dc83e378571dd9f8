package com.melnedor.activity.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.adapters.PQDReadingPlazaListAdapter;
import com.melnedor.activity.analytic.PQDReadingSqareRootModel;
import com.melnedor.activity.constant.PQDConstant;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class PQDPlazaAsyncTask extends AsyncTask<Void, Void, String> {

	private String datastr;
	private Context context;
	private WalkCloudsRefreshListView reading_RefreshListView;
	PQDReadingSqareRootModel readRootModel;
	PQDReadingSqareRootModel refreshReadRootModel;
	public int page = 1;
	
	public PQDPlazaAsyncTask() {
		super();
	}
	
	public PQDPlazaAsyncTask(Context context,WalkCloudsRefreshListView reading_RefreshListView,
		String datastr) {
		this.context = context;
		this.reading_RefreshListView = reading_RefreshListView;
		this.datastr = datastr;
	}
	
	@Override
	protected String doInBackground(Void... arg0) {
		
		try {
			// On a parse error readRootModel stays null, yet the raw string is still returned as a
			// non-null result.
			readRootModel = GsonEx.fromJson(datastr, PQDReadingSqareRootModel.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

		return datastr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (result != null) {
			// The adapter is static and shared. It is built from the first parsed model only, and
			// later results just reattach it.
			if(PQDConstant.plazalistAdapter==null){
				PQDConstant.plazalistAdapter = new PQDReadingPlazaListAdapter(context, readRootModel);
				reading_RefreshListView.setAdapter(PQDConstant.plazalistAdapter);
			}else{
				if (refreshReadRootModel==null){
					// This stores the new model in a field, but the adapter keeps its old data.
					refreshReadRootModel = readRootModel;
				}
				
				reading_RefreshListView.setAdapter(PQDConstant.plazalistAdapter);
			}

		} else {
			// A null result only happens if datastr was null. The refresh is ended only on this
			// path.
			reading_RefreshListView.onRefreshComplete();
		}

	}

}
