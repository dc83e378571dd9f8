/*
 * Parses a JSON string into a pics model off the UI thread and shows it in the list for one
 * channel. Two static lists in POQDConstant run in parallel: ListAdapter holds one adapter per
 * channel, and POQChanelLists holds the matching module names. getPosition maps a module name to
 * its index, or to 1000 when the name is absent. The first successful page-1 load for an
 * unregistered module appends to both lists together, which keeps each index aligned. Later loads
 * reuse that channel's adapter through POQDRefreshListAsyLogical.DispalyListView.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDNewsLocalListAsyncTask extends AsyncTask<Void, Void, String> {

	public int page = 1;
	public Context mContext;
	public WalkCloudsRefreshListView refreshListView;
	public Gson gson = new Gson();
	public String imgUrl;
	public POQDPicsInterfaceModel oneLayerModel;
	public POQDPicsInterfaceModel refrshOneLayerModel;
	RelativeLayout fragment_local_layout_default_process;
	public String moduleName;

	/**
	 * First-load constructor with a loading layout to hide; page stays 1.
	 */
	public POQDNewsLocalListAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url,
			String moduleName,RelativeLayout fragment_local_layout_default_process) {
		mContext = context;
		refreshListView = ListView;
		imgUrl = url;
		this.moduleName = moduleName;
		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
	}

	/**
	 * First-load constructor without a loading layout.
	 */
	public POQDNewsLocalListAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url,
			String moduleName) {
		mContext = context;
		refreshListView = ListView;
		imgUrl = url;
		this.moduleName = moduleName;
	}

	/**
	 * Paging constructor: moduleName stays null, but getPosition calls moduleName.equals, so it
	 * throws once any channel is registered.
	 */
	public POQDNewsLocalListAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page) {
		mContext = context;
		refreshListView = ListView;
		imgUrl = url;
		this.page = page;
	}

	public POQDNewsLocalListAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page,
			String moduleName) {
		mContext = context;
		refreshListView = ListView;
		imgUrl = url;
		this.page = page;
		this.moduleName = moduleName;
	}

	@Override
	protected String doInBackground(Void... params) {
		// A parse error leaves the model null; the input string is returned unchanged as the
		// result.
		if (page == 1) {
			gson = new Gson();
			try {
				oneLayerModel = gson.fromJson(imgUrl, POQDPicsInterfaceModel.class);
			} catch (Exception e) {
			}
		} else {
			try {
				refrshOneLayerModel = gson.fromJson(imgUrl, POQDPicsInterfaceModel.class);
			} catch (Exception e) {
			}
		}
		return imgUrl;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null) {
			// 1000 from getPosition means the module has no adapter yet, so one is created and
			// registered.
			if (getPosition()==1000&& oneLayerModel != null) {
				// 成员变量赋值
				if(moduleName.equals("头条")){
					POQDConstant.oneLayerModel = oneLayerModel;
				}
				POQDLocalListAdapter adapter=new POQDLocalListAdapter(mContext, oneLayerModel, moduleName);
				// The adapter and the name are appended together so that both lists keep the same
				// index.
				POQDConstant.ListAdapter.add(adapter);
				POQDConstant.POQChanelLists.add(moduleName);
			} else if (page == 1 && !POQDConstant.AsyncTaskRefresh) {
				refrshOneLayerModel = oneLayerModel;
			}
		
			if (fragment_local_layout_default_process != null) {
				fragment_local_layout_default_process.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
			}
			
			// Read again after any registration, so a newly added module now resolves: with two
			// channels already listed, it gets index 2.
			int position=getPosition();
			if (oneLayerModel == null && refrshOneLayerModel == null) {
				if (POQDConstant.ListAdapter.size()>0 ) {
					Toast.makeText(mContext, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
				}
				refreshListView.onRefreshComplete();
			} else {
				// If the module is still unregistered (for example a later page with none loaded),
				// get(1000) throws; the exception is swallowed and nothing is displayed.
				try{
				 POQDRefreshListAsyLogical.DispalyListView(POQDConstant.ListAdapter.get(position),
				 refreshListView,
				 mContext, refrshOneLayerModel,fragment_local_layout_default_process);
				}catch(Exception e){
				}
			}
		} else {
			refreshListView.onRefreshComplete();
		}
	}
	
	/**
	 * Linear scan that returns the first matching index.
	 */
	private int getPosition(){
		int position=POQDConstant.POQChanelLists.size();
		for(int i=0;i<position;i++){
			if(moduleName.equals(POQDConstant.POQChanelLists.get(i))){
				return i;
			}
		}
		return 1000;
	}

}
