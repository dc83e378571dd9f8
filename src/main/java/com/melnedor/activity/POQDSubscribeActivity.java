/*
 * Hosts the subscription tabs: a WalkCloudsTabStrip and ViewPager are bound through the inherited
 * setPOQDSubscribeAdapter with POQDConstant.POQDSubscribeAdapter, and the add-subscribe image gets
 * a click handler keyed by its id string. Fragments implementing AddSubscribeListener register
 * themselves as they attach, and every activity result is forwarded to that listener with a
 * refresh message.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.melnedor.activity.base.POQDFragmentBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.activity.utils.PQDActivityManager;
import com.qdxwView.viewpager.WalkCloudsTabStrip;

/*****************************************************************************************************
 * 
 * Description: 订阅主页面类
 * 
 *****************************************************************************************************/
public class POQDSubscribeActivity extends POQDFragmentBaseActivity
{
	
	// 头部标题
	private WalkCloudsTabStrip activity_subscribe_layout_tabs;
	// 内容区域
	private ViewPager activity_subscribe_layout_pager;
	
	/**
	 * Holds the most recently attached fragment that implements AddSubscribeListener; it stays
	 * null until such a fragment attaches.
	 */
	AddSubscribeListener addSubscribeListener;
	
	private ImageView activity_subscribe_layout_add_subscribe_image;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_layout);
		PQDActivityManager.getInstance().addActivity(this);
		activity_subscribe_layout_tabs = (WalkCloudsTabStrip) findViewById(R.id.activity_subscribe_layout_tabs);
		activity_subscribe_layout_pager = (ViewPager) findViewById(R.id.activity_subscribe_layout_pager);
		activity_subscribe_layout_add_subscribe_image = (ImageView) this
				.findViewById(R.id.activity_subscribe_layout_add_subscribe_image);
		
		setPOQDSubscribeAdapter(activity_subscribe_layout_tabs, activity_subscribe_layout_pager,POQDConstant.POQDSubscribeAdapter);
		// 监听设定
		new POQDViewSetOnClickListener(POQDSubscribeActivity.this,
				activity_subscribe_layout_add_subscribe_image,
				"activity_subscribe_layout_add_subscribe_image");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code, result code and data are all ignored: every result triggers the same
		// callback with a fixed message, and this needs a listener fragment to have attached
		// first.
		addSubscribeListener.onAddSubscribeListener("数据刷新！");
	}
	
	// 回调接口
	public interface AddSubscribeListener
	{
		public void onAddSubscribeListener(String data);
	}
	
	@Override
	public void onAttachFragment(Fragment fragment)
	{
		
		try
		{
			// A fragment that does not implement the interface throws ClassCastException here,
			// which is swallowed, so the field keeps its previous listener.
			addSubscribeListener = (AddSubscribeListener) fragment;
		}
		catch (Exception e)
		{}
		super.onAttachFragment(fragment);
	}
}
