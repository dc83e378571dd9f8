/*
 * Shows recommended boards in a pull-down list paged 15 at a time, loading the next page when the
 * last row is visible. Both paths call task_boardlist.excute with the current pageindex. The
 * success callback advances pageindex and merges the reply through uptdata. The loading flag only
 * holds back last-item loads; a pull-down refresh always starts a new request.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melnedor.activity.adapters.PQDReadingAddNewsAdapter;
import com.melnedor.activity.analytic.PQDBoardlistRootModel;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.http.PQDRecommendBoardHGetRequest;
import com.melnedor.activity.views.POQDMyTextView;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

public class PQDRecommendBoardActivity extends PQDBaseActivity implements
		View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener
{
	private WalkCloudsRefreshListView activity_recommend_board_RefreshListView;
	
	private ImageView   img_activity_addnews_back;
	private POQDMyTextView activity_title_layout_titlename;
	
	PQDRecommendBoardHGetRequest task_boardlist;
	
	PQDReadingAddNewsAdapter adapter = null;
	
	int pageindex = 1;
	int pagesize  = 15;
	/**
	 * Set before each excute and cleared in both callbacks. Only onLastItemVisible reads it, so a
	 * pull-down can start a second request while one is running.
	 */
	boolean loading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recommend_board_layout);

		
		
		initView();

		inittask();
	}


	
	@SuppressWarnings("deprecation")
	private void initView()
	{

		activity_recommend_board_RefreshListView= (WalkCloudsRefreshListView)findViewById(R.id.activity_recommend_board_RefreshListView);
		activity_recommend_board_RefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		activity_recommend_board_RefreshListView.setOnLastItemVisibleListener(this);
		activity_recommend_board_RefreshListView.setOnRefreshListener(this);
		
		activity_title_layout_titlename = (POQDMyTextView) findViewById(R.id.activity_title_layout_titlename);
		img_activity_addnews_back = (ImageView) findViewById(R.id.img_activity_addnews_back);
		
		activity_title_layout_titlename.setText("推荐板报");
		img_activity_addnews_back.setOnClickListener(this);
	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.img_activity_addnews_back:
				finish();
				break;
			default:
				break;
		}
	}

	private void inittask()
	{
		task_boardlist = new PQDRecommendBoardHGetRequest(this,

		new PQDRecommendBoardHGetRequest.RInterface()
		{

			@Override
			public void onsucess(PQDBoardlistRootModel data)
			{

				activity_recommend_board_RefreshListView.onRefreshComplete();
				loading = false;
				// Bumped before uptdata so that a page-1 reply is seen as pageindex 2 and replaces
				// the list.
				pageindex++;
				uptdata(data);

			}

			@Override
			public void onfault(String errcode, String msg)
			{
				loading = false;
				activity_recommend_board_RefreshListView.onRefreshComplete();
			}

		});
		
		// Last-item events are ignored while a load is in flight; a pull-down refresh still
		// starts a new request.
		loading = true;
		task_boardlist.excute(pageindex + "", pagesize + "");
		
	}

	/**
	 * The adapter keeps the root model from the first non-empty reply, and later replies are
	 * written into that model's data list. A page-1 reply replaces the items, a later page
	 * appends, and an empty later page marks the end.
	 */
	private void uptdata(PQDBoardlistRootModel data)
	{
		if(adapter == null)
		{
			if(data.getData() != null && data.getData().size()>0)
			{
				adapter = new PQDReadingAddNewsAdapter(this,data);
				// A first page shorter than pagesize, e.g. 7 of 15, means there is nothing more to
				// load.
				if(data.getData().size()<pagesize)
					adapter.setEnd(true);
				activity_recommend_board_RefreshListView.setAdapter(adapter);
			}
			
		}
		else
		{
			if(pageindex == 2)
			{
				adapter.getBoardRootModel().getData().clear();
				if(data.getData() != null)
					adapter.getBoardRootModel().getData().addAll(data.getData());
				adapter.notifyDataSetChanged();
			}
			else
			{
				if(data.getData() != null && data.getData().size()>0)
				{
					adapter.getBoardRootModel().getData().addAll(data.getData());
					adapter.notifyDataSetChanged();
				}
				else
				{
					adapter.setEnd(true);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	@Override
	protected void onDestroy()
	{

		super.onDestroy();
		activity_recommend_board_RefreshListView.setAdapter(null);
	}

	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{

		// Restarts from page 1 without checking loading; the success path then sees pageindex 2
		// and replaces the list.
		pageindex = 1;
		loading = true;
		task_boardlist.excute(pageindex + "", pagesize + "");
	}



	@Override
	public void onLastItemVisible()
	{
		if(loading)
			return;
		loading = true;
		task_boardlist.excute(pageindex + "", pagesize + "");
	}
	
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{

	}
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
