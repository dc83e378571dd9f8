/*
 * Shows recommended articles in a pull-down list that loads 15 per page and adds the next page
 * when the last row becomes visible. Every request goes through task_article. Its two callbacks
 * clear TASK_ARTICLE_IS_RUNNING and, on success, pass the reply to uptdata. A pull-down refresh
 * that arrives while a request is running is held in REFRESH_PENDING and replayed from
 * runPendingRefresh when that reply returns. onResume copies reply counts from
 * PQDConstant.COUNT_NUM_READ_SINGLE into the loaded articles.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melnedor.activity.adapters.PQDRecommendActicleAdapter;
import com.melnedor.activity.analytic.PQDRecommendArticleDataModel;
import com.melnedor.activity.analytic.PQDRecommendArticleRootModel;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDRecommendArticleHGetRequest;
import com.melnedor.activity.views.POQDMyTextView;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PQDRecommendArticleActivity extends PQDBaseActivity implements
		View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener
{
	private ImageView   img_activity_addnews_back;
	private POQDMyTextView activity_title_layout_titlename;
	
	private WalkCloudsRefreshListView activity_recommend_article_RefreshListView;
	
	PQDRecommendArticleHGetRequest task_article;
	/**
	 * Guards against overlapping page requests: it is set each time excute is called and cleared
	 * first thing in both reply callbacks.
	 */
	boolean TASK_ARTICLE_IS_RUNNING = false;
	/**
	 * Set when pull-down refresh happens while another request is running; that request's reply is
	 * dropped and page 1 is requested instead.
	 */
	boolean REFRESH_PENDING = false;
	
	/**
	 * Next page to request, starting at 1; a successful reply for page n leaves it at n+1.
	 */
	int pageindex = 1;
	int pagesize  = 15;
	PQDRecommendActicleAdapter adapter ;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recommend_article_layout);

		initView();

		inittask();
	}

	
	private void inittask()
	{
		task_article = new PQDRecommendArticleHGetRequest(this,

		new PQDRecommendArticleHGetRequest.RInterface()
		{

			@Override
			public void onsucess(PQDRecommendArticleRootModel data)
			{
				TASK_ARTICLE_IS_RUNNING = false;
				// A refresh asked for while this reply was in flight wins. The reply is thrown
				// away and the spinner stays up until the page-1 reply calls onRefreshComplete.
				if (runPendingRefresh())
					return;
				activity_recommend_article_RefreshListView.onRefreshComplete();
				// Incremented before uptdata so that uptdata can tell a page-1 reply (pageindex
				// now 2) from later pages.
				pageindex++;
				uptdata(data);

			}

			@Override
			public void onfault(String errcode, String msg)
			{
				TASK_ARTICLE_IS_RUNNING = false;
				if (runPendingRefresh())
					return;
				activity_recommend_article_RefreshListView.onRefreshComplete();
			}

		});
		
		if (!TASK_ARTICLE_IS_RUNNING)
		{
			task_article.excute(pageindex + "", pagesize + "");
			TASK_ARTICLE_IS_RUNNING = true;
		}
	}
	/**
	 * Returns false when no refresh is pending. Otherwise it clears the mark, restarts from page 1
	 * and sets the running flag again, and the caller must then skip its own handling of the stale
	 * reply.
	 */
	private boolean runPendingRefresh()
	{
		if (!REFRESH_PENDING)
			return false;
		REFRESH_PENDING = false;
		pageindex = 1;
		task_article.excute(pageindex + "", pagesize + "");
		TASK_ARTICLE_IS_RUNNING = true;
		return true;
	}
	/**
	 * The first non-empty reply creates the adapter. An empty first reply leaves adapter null and
	 * shows nothing, so the next reply is again treated as the first.
	 */
	protected void uptdata(PQDRecommendArticleRootModel data)
	{
		if(adapter == null)
		{
			if(data.getData() != null && data.getData().size()>0)
			{
				adapter = new PQDRecommendActicleAdapter(this,data.getData());
				// A first page shorter than pagesize, e.g. 9 of 15 items, means there are no more
				// pages.
				if(data.getData().size()<pagesize)
					adapter.setEnd(true);
				activity_recommend_article_RefreshListView.setAdapter(adapter);
			}
			
		}
		else
		{
			// pageindex 2 means this reply was for page 1, as after a pull-down refresh, so the
			// old items are replaced, not appended; a null list just empties the view.
			if(pageindex == 2)
			{
				adapter.getList().clear();
				if(data.getData() != null)
					adapter.getList().addAll(data.getData());
				adapter.notifyDataSetChanged();
			}
			else
			{
				if(data.getData() != null && data.getData().size()>0)
				{
					adapter.getList().addAll(data.getData());
					adapter.notifyDataSetChanged();
				}
				else
				{
					// An empty later page marks the end of the list instead of appending.
					adapter.setEnd(true);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	@SuppressWarnings("deprecation")
	private void initView()
	{

		activity_recommend_article_RefreshListView= (WalkCloudsRefreshListView)findViewById(R.id.activity_recommend_article_RefreshListView);
		// Only pull-down is enabled; further pages are loaded by onLastItemVisible, and
		// onPullUpToRefresh stays empty.
		activity_recommend_article_RefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		activity_recommend_article_RefreshListView.setOnLastItemVisibleListener(this);
		activity_recommend_article_RefreshListView.setOnRefreshListener(this);
		
		activity_title_layout_titlename = (POQDMyTextView) findViewById(R.id.activity_title_layout_titlename);
		img_activity_addnews_back = (ImageView) findViewById(R.id.img_activity_addnews_back);
		
		activity_title_layout_titlename.setText("推荐文章");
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


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// Resetting to 1 makes the success path see pageindex 2 and replace the list; if a request
		// is already running, its reply is dropped and page 1 is requested when it returns.
		pageindex = 1;
		if (!TASK_ARTICLE_IS_RUNNING)
		{
			task_article.excute(pageindex + "", pagesize + "");
			TASK_ARTICLE_IS_RUNNING = true;
		}
		else
			REFRESH_PENDING = true;
	}


	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
	}


	@Override
	public void onLastItemVisible()
	{
		// A last-item event during a running request is dropped, not queued; it fires again when
		// the list bottom is reached later.
		if (!TASK_ARTICLE_IS_RUNNING)
		{
			task_article.excute(pageindex + "", pagesize + "");
			TASK_ARTICLE_IS_RUNNING = true;
		}
	}


	@Override
	protected void onResume()
	{
		// Apply the first pending reply count update to the matching article
		if(adapter != null){
		   // The map is keyed by content id as a string and holds a new reply count. Only the
		   // first matching article is updated, and then the whole map is cleared, so any other
		   // entries are lost too.
		   if(PQDConstant.COUNT_NUM_READ_SINGLE.size()!=0)
		   {
			   List<PQDRecommendArticleDataModel> list=adapter.getList();
			   for(PQDRecommendArticleDataModel m:list)
				{
					if(PQDConstant.COUNT_NUM_READ_SINGLE.get(m.getContentid()+"")!= null)
					{
						m.setReply_count(PQDConstant.COUNT_NUM_READ_SINGLE.get(m.getContentid()+""));
						PQDConstant.COUNT_NUM_READ_SINGLE.clear();
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
