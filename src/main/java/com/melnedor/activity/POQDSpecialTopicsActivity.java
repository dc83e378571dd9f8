/*
 * Shows the special-topics list screen: on creation it registers with PQDActivityManager, sets the
 * title and passes a paged list URL with the refresh list view to POQDHttpUtils.asynGet. The
 * literal 专题 is a shared key: the HTTP call, POQDConstant.PageHashMap and both list listeners
 * receive it, so it must stay identical everywhere.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/*****************************************************************************************************
 * 
 * Description: 专题页面类
 * 
 *****************************************************************************************************/
public class POQDSpecialTopicsActivity extends POQDBaseActivity
{
	
	// 进度正在加载控件
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_special_topics_layout_default_process;
	
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_special_topics_layout_titlename;
	
	@ViewInject(id = R.id.activity_live_layout_default_Button)
	Button activity_live_layout_default_Button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_topics_layout);
		PQDActivityManager.getInstance().addActivity(this);
		
		activity_special_topics_layout_titlename.setText("专题");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		
		// mRefreshListView and pager are inherited fields; the URL asks for 20 items per page, so
		// with pager at 1 it reads page=1 followed by POQDNewsTwoPartUrl and POQDSpecialTopicsID.
		mRefreshListView = (WalkCloudsRefreshListView) this.findViewById(R.id.activity_special_topics_layout_refresh_list);
		// 默认展示专题数据
		String urlValue = POQDConstant.ROOT + "api.news.example/api/posts.ashx?action=list&per=20&page=" + pager
				+ POQDConstant.POQDNewsTwoPartUrl + POQDConstant.POQDSpecialTopicsID;
		// 查找正在加载控件
		activity_special_topics_layout_default_process = (RelativeLayout) findViewById(R.id.activity_special_topics_layout_process);
		// The loading view passed here is the one just found by
		// activity_special_topics_layout_process, not the injected one, so that lookup has to run
		// before this constructor.
		POQDHttpUtils httpUtils = new POQDHttpUtils(activity_special_topics_layout_default_process);
		httpUtils.asynGet(this, urlValue, mRefreshListView,
				"专题");
		// Stores the page number used for the request above under the 专题 key.
		POQDConstant.PageHashMap.put("专题",pager);//保存专题列表页码页数
		// 上拉下拉监听
		new POQDListViewSetOnRefreshListener(POQDSpecialTopicsActivity.this,
				mRefreshListView, "专题");
		// list点击监听
		new POQDListViewSetOnItemClickListener(POQDSpecialTopicsActivity.this,
				mRefreshListView, "专题");
		// 监听设定
		new POQDViewSetOnClickListener(POQDSpecialTopicsActivity.this,
				activity_title_layout_backimg,
				"activity_title_layout_titlename");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes this screen and consumes the event; menu is consumed with no action; every
		// other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		else
			if (keyCode == KeyEvent.KEYCODE_MENU)
			{ return true; }
		return super.onKeyDown(keyCode, event);
	}
	
}
