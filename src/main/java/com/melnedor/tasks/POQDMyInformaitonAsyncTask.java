/*
 * Parses a JSON string into an information model off the UI thread, reusing the news list task's
 * fields (context, list view, input string, page, moduleName, gson) but its own models and the
 * static POQDConstant.myInformationAdapter. Page 1 fills informationOneModel and later pages fill
 * refreshInformationOneModel. onPostExecute builds the adapter once, hides the loading layout, and
 * then either ends the refresh with a failure toast or passes the page model to
 * POQDRefreshListAsyLogical.DispalyListView.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDMyInformationAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDMyInformationOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDMyInformaitonAsyncTask extends POQDNewsLocalListAsyncTask{

	/**
	 * Set only by a page-1 parse.
	 */
	POQDMyInformationOneModel informationOneModel;
	/**
	 * Set only by a later-page parse.
	 */
	POQDMyInformationOneModel refreshInformationOneModel;
	/**
	 * Hides the parent's field of the same name, so only this class's constructor fills the one
	 * that onPostExecute reads.
	 */
	RelativeLayout fragment_local_layout_default_process;
	
	/**
	 * Paging constructor: this class's own loading-layout field stays null, so onPostExecute never
	 * hides a layout for later pages.
	 */
	public POQDMyInformaitonAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page) {
		super(context, url, ListView, page);
		mContext = context;
		refreshListView = ListView;
		imgUrl = url;
		this.page = page;
	}
	
	/**
	 * The last assignment is needed because the parent constructor stores the layout in its own
	 * hidden field, not in this one.
	 */
	public POQDMyInformaitonAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url,
			String moduleName,RelativeLayout fragment_local_layout_default_process) {
		super(context,ListView,url,moduleName,fragment_local_layout_default_process);
		 mContext = context;
		 refreshListView = ListView; 
		 imgUrl = url; 
		 this.moduleName = moduleName;
		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
	 }
	
	@Override
	protected String doInBackground(Void... params) {
		// A parse error leaves the model null; the input is returned as the result either way.
		if (page == 1) {
			gson = new Gson();
			try {
				informationOneModel = gson.fromJson(imgUrl, POQDMyInformationOneModel.class);
			} catch (Exception e) {
			}
		} else {
			try {
				refreshInformationOneModel = gson.fromJson(imgUrl, POQDMyInformationOneModel.class);
			} catch (Exception e) {
			}
		}
		return imgUrl;
	}
	@Override
	protected void onPostExecute(String result)
	{
		if (result != null) {
			// The adapter is built only from the first successful page-1 parse and is then shared
			// by every later run.
			if (POQDConstant.myInformationAdapter== null && informationOneModel != null) {
				POQDConstant.myInformationAdapter = new POQDMyInformationAdapter(mContext, informationOneModel);
			} else if (page > 1 && POQDConstant.AdapterRefresh) {

				// informationOneModel is never parsed for later pages, so copying the page model
				// in makes the null check below depend on that page alone.
				informationOneModel = refreshInformationOneModel;
			}
			if (fragment_local_layout_default_process != null) {
				fragment_local_layout_default_process.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
			}
			if (refreshInformationOneModel == null && informationOneModel == null) {
				if (POQDConstant.myInformationAdapter != null ) {
					Toast.makeText(mContext, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
				}
				refreshListView.onRefreshComplete();
			} else {
				 // On a first load refreshInformationOneModel is null, and that null is what gets
				 // passed here.
				 POQDRefreshListAsyLogical.DispalyListView(POQDConstant.myInformationAdapter,
						 refreshListView,
				 mContext, refreshInformationOneModel, fragment_local_layout_default_process);
			}
		} else {
			refreshListView.onRefreshComplete();
		}
	}

}
