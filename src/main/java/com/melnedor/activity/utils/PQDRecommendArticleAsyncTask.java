package com.melnedor.activity.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.melnedor.activity.adapters.PQDRecommendActicleAdapter;
import com.melnedor.activity.analytic.PQDRecommendArticleRootModel;
import com.melnedor.activity.constant.PQDConstant;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * Same flow as the reading-person task, except that the adapter takes the model's data list.
 */
public class PQDRecommendArticleAsyncTask extends AsyncTask<Void,Void, String>{

	private WalkCloudsRefreshListView reading_RefreshListView;
	PQDRecommendArticleRootModel readRootModel;
	PQDRecommendArticleRootModel refreshReadRootModel;
	private Context context;
	
	public int page=1;
	private String datastr;
	public PQDRecommendArticleAsyncTask() {
	}
	
	public PQDRecommendArticleAsyncTask(Context context, WalkCloudsRefreshListView readingRecommend_RefreshListView2,
			String datastr) {
		this.context=context;
		this.reading_RefreshListView=readingRecommend_RefreshListView2;
		this.datastr=datastr;
	}
	@Override
	protected String doInBackground(Void... params) {
		try {
			readRootModel=GsonEx.fromJson(datastr, PQDRecommendArticleRootModel.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return null;
		}
		// Returns the input string only when parsing did not fail; a parse failure yields null.
		return datastr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(result!=null){
			if(PQDConstant.reArticleAdapter==null){
				// A parse failure returns null, so readRootModel has been parsed when this runs.
				PQDConstant.reArticleAdapter=new PQDRecommendActicleAdapter(context, readRootModel.getData());
				reading_RefreshListView.setAdapter(PQDConstant.reArticleAdapter);
			}else{
				if(refreshReadRootModel==null){
					refreshReadRootModel=readRootModel;
				}
				// Rebuilds the cached adapter with the newly parsed data.
				PQDConstant.reArticleAdapter=new PQDRecommendActicleAdapter(context, readRootModel.getData());
				reading_RefreshListView.setAdapter(PQDConstant.reArticleAdapter);
			}
			reading_RefreshListView.onRefreshComplete();
		}else{
			// A null result (missing or unparsable input) also ends the pull-to-refresh state.
			reading_RefreshListView.onRefreshComplete();
		}
	}


}
