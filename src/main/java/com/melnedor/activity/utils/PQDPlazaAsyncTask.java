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
			// A parse error returns null, so a non-null result means readRootModel is set.
			readRootModel = GsonEx.fromJson(datastr, PQDReadingSqareRootModel.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return null;
		}

		return datastr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (result != null) {
			// The adapter is static and shared. It is rebuilt from each parsed model and
			// reattached.
			if(PQDConstant.plazalistAdapter==null){
				PQDConstant.plazalistAdapter = new PQDReadingPlazaListAdapter(context, readRootModel);
				reading_RefreshListView.setAdapter(PQDConstant.plazalistAdapter);
			}else{
				if (refreshReadRootModel==null){
					// This stores the new model in a field; the adapter is rebuilt below.
					refreshReadRootModel = readRootModel;
				}
				
				PQDConstant.plazalistAdapter = new PQDReadingPlazaListAdapter(context, readRootModel);
				reading_RefreshListView.setAdapter(PQDConstant.plazalistAdapter);
			}
			reading_RefreshListView.onRefreshComplete();

		} else {
			// A null result means datastr was null or did not parse. The refresh is ended on this
			// path as well.
			reading_RefreshListView.onRefreshComplete();
		}

	}

}
