/*
 * Lists the works of one subscribed author: the launching Intent supplies an identifier under the
 * urlValue extra, which is appended to POQDConstant.POQDSubscribeAuthorWorkList and passed to
 * POQDHttpUtils.asynGet with the refresh list. POQDAuthorClassificationList tags both that request
 * and the item click listener, and the back image gets a click handler; no pull-refresh listener
 * is attached on this screen.
 */
package com.melnedor.activity;

import android.content.Intent;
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
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/*****************************************************************************************************
 * 
 * Description:订阅列表类
 * 
 *****************************************************************************************************/
public class POQDSubscribeListActivity extends POQDBaseActivity
{
	
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;
	
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	
	@ViewInject(id = R.id.activity_live_layout_default_Button)
	Button activity_live_layout_default_Button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribelist_layout);
		PQDActivityManager.getInstance().addActivity(this);
		
		Intent intent = this.getIntent();
		// The value read under urlValue is used as an ID suffix, for example an extra of 42 gives
		// POQDSubscribeAuthorWorkList followed by 42; the Intent must carry extras, since
		// getExtras() returns null when none were put.
		String ID = intent.getExtras().getString("urlValue");
		
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		mRefreshListView = (WalkCloudsRefreshListView) this.findViewById(R.id.activity_subscribelist_layout_refresh_list);
		String urlValue = POQDConstant.POQDSubscribeAuthorWorkList + ID;
		
		// The helper receives the objects the injected fields hold at this moment; the
		// findViewById calls that follow only reassign the fields and do not change what httpUtils
		// already holds.
		POQDHttpUtils httpUtils = new POQDHttpUtils(
				activity_title_layout_default_process,
				activity_live_layout_default_Button);
		// 查找正在加载控件
		activity_title_layout_default_process = (RelativeLayout) findViewById(R.id.activity_title_layout_default_process);
		activity_live_layout_default_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		
		httpUtils.asynGet(this, urlValue, mRefreshListView,
				POQDConstant.POQDAuthorClassificationList);
		
		// 监听设定
		new POQDViewSetOnClickListener(POQDSubscribeListActivity.this,
				activity_title_layout_backimg,
				"activity_title_layout_titlename");
		// 监听设定
		new POQDListViewSetOnItemClickListener(
				POQDSubscribeListActivity.this, mRefreshListView,
				POQDConstant.POQDAuthorClassificationList);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes the screen and consumes the event, menu is consumed without action, and
		// other keys fall through to the superclass.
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
