/*
 * Parses a JSON string into a collect model off the UI thread and shows it in a refreshable list.
 * doInBackground stores the page-1 result in collectOneModel and any later page in
 * refrshOneLayerModel; a parse error leaves the model null. onPostExecute builds the static
 * POQDConstant.SportsListAdapter once, hides the loading layout, and then either ends the refresh
 * with a failure toast or passes the page model to POQDRefreshListAsyLogical.DispalyListView. The
 * adapter is static, so every task run shares it.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDMyCollectAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDMyCollectOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDMyCollectAsyncTask extends AsyncTask<Void, Void, String> {

	public int page = 1;
	public Context mContext;
	public WalkCloudsRefreshListView refreshListView;
	public Gson gson = new Gson();
	public String imgUrl;
	POQDMyCollectOneModel collectOneModel;
	POQDMyCollectOneModel refrshOneLayerModel;
	RelativeLayout fragment_local_layout_default_process;
	public String moduleName;

	/**
	 * First-load constructor: page stays 1 and the loading layout is kept so it can be hidden.
	 */
	public POQDMyCollectAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url, String moduleName,
			RelativeLayout fragment_local_layout_default_process) {
		mContext = context;
		refreshListView = ListView;
		imgUrl = url;
		this.moduleName = moduleName;
		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
	}

	/**
	 * Paging constructor: moduleName and the loading layout stay null, so the hide step below is
	 * skipped.
	 */
	public POQDMyCollectAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page) {
		mContext = context;
		refreshListView = ListView;
		imgUrl = url;
		this.page = page;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Parse errors are swallowed and leave the model null; the input is returned unchanged, so
		// result is null only when imgUrl itself was null.
		if (page == 1) {
			gson = new Gson();
			try {
				collectOneModel = gson.fromJson(imgUrl, POQDMyCollectOneModel.class);
			} catch (Exception e) {
			}
		} else {
			try {
				refrshOneLayerModel = gson.fromJson(imgUrl, POQDMyCollectOneModel.class);
			} catch (Exception e) {
			}
		}
		return imgUrl;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null) {
			// The static adapter is built only from the first successful page-1 parse; later runs
			// reuse it.
			if (POQDConstant.SportsListAdapter == null && collectOneModel != null) {
				POQDConstant.SportsListAdapter =new POQDMyCollectAdapter(mContext, collectOneModel,
						moduleName);
			} else if (page == 1 && POQDConstant.AdapterRefresh) {

				// On a refreshed first page this passes collectOneModel, which doInBackground
				// only sets for page 1, on as the refresh model.
				refrshOneLayerModel = collectOneModel;
			}
		
			if (fragment_local_layout_default_process != null) {
				fragment_local_layout_default_process.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
			}
			
			// Both models null means the parse failed; the toast shows only once an adapter
			// exists, so a failed very first load just ends the refresh.
			if (collectOneModel == null && refrshOneLayerModel == null) {
				if (POQDConstant.SportsListAdapter != null ) {
					Toast.makeText(mContext, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
				}
				refreshListView.onRefreshComplete();
			} else {
				 // On the first load the adapter was just built and refrshOneLayerModel is still
				 // null, so that is what gets passed here.
				 POQDRefreshListAsyLogical.DispalyListView(POQDConstant.SportsListAdapter,
				 refreshListView,
				 mContext, refrshOneLayerModel, fragment_local_layout_default_process);
			}
		} else {
			refreshListView.onRefreshComplete();
		}
	}

}
