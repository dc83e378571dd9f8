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
		}
		// Returns the input string even when parsing failed, so a non-null result does not mean
		// readRootModel is set.
		return datastr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if(result!=null){
			if(PQDConstant.reArticleAdapter==null){
				// Throws NullPointerException if the JSON failed to parse, because readRootModel
				// is still null here.
				PQDConstant.reArticleAdapter=new PQDRecommendActicleAdapter(context, readRootModel.getData());
				reading_RefreshListView.setAdapter(PQDConstant.reArticleAdapter);
			}else{
				if(refreshReadRootModel==null){
					refreshReadRootModel=readRootModel;
				}
				// Reattaches the cached adapter, which still holds the data it was first built
				// with.
				reading_RefreshListView.setAdapter(PQDConstant.reArticleAdapter);
			}
		}else{
			// Only a null input string ends the pull-to-refresh state; the success branches leave
			// it running.
			reading_RefreshListView.onRefreshComplete();
		}
	}


}
