/*
 * Shows one news item in a two-page ViewPager: the article fragment first and its comment list
 * second, both given the same ID. onCreate takes the ID from the "NEWS_ID" extra unless
 * PQDConstant.UmengPushValue holds a push value, then finds the pager and builds the adapter in
 * that order. Fragments call setpager to switch pages and removeCommentPager to drop the comment
 * page. On back, a push-opened screen clears the shared push value and, when PQDConstant.appIsOpen
 * is false, starts the welcome screen before finishing.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.melnedor.activity.adapters.PQDCommonViewPagerAdapter;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.exactivity.RightSlidingFragmentActivity;
import com.melnedor.activity.fragments.PQDCommentListFragment;
import com.melnedor.activity.fragments.PQDNewsDetialFragment;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 类描述: 新闻详情界面，第一页正文，第二页评论 <br>
 */
public class PQDNewsDetialActivity extends RightSlidingFragmentActivity {
	/** 数据源 新闻的唯一 ID */
	public String NEWS_ID;

	/**app包名*/
	private String packageName = "com.melnedor.activity";

	ViewPager news_detial_viewpager;
	PQDCommonViewPagerAdapter adapter = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detial_layout);

		// permitAll lifts StrictMode's thread checks for the main thread, so disk or network calls
		// made there raise no StrictMode penalty; a failure to apply the policy is only printed.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			try {
				StrictMode.setThreadPolicy(policy);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		PushAgent.getInstance(this).onAppStart();
		// A missing extra yields the default 0, so NEWS_ID becomes "0" unless a push value
		// replaces it.
		NEWS_ID = "" + getIntent().getIntExtra("NEWS_ID", 0);
		// 如果推送消息存在的话则直接用推送的值作为ID
		if (!"".equals(PQDConstant.UmengPushValue)) {
			NEWS_ID = PQDConstant.UmengPushValue;
		}

		// initview must run first, because initdata attaches the adapter to the ViewPager that
		// initview finds.
		initview();
		initdata();
	}

	/** 界面初始化 */
	private void initview() {
		news_detial_viewpager = (ViewPager) findViewById(R.id.news_detial_viewpager);
	}

	/** 切换页面，回到第一页时更新评论数量 */
	public void setpager(int position) {
		// 评论页被移除后只剩正文
		if (position >= adapter.getCount()) {
			return;
		}
		news_detial_viewpager.setCurrentItem(position);
		// Only the article page, index 0, gets a comment-count refresh when it is shown again.
		if (position == 0) {
			((PQDNewsDetialFragment) adapter.getItem(0)).uptCommentCount();
		}
	}

	/** 新闻关闭了评论时移除评论页 */
	public void removeCommentPager() {
		// Returns early if initdata has not built the adapter yet or the comment page is already
		// gone, so a second call does nothing.
		if (adapter == null || adapter.getCount() < 2) {
			return;
		}
		// The pager moves to the article before the list shrinks, so it is not showing the page
		// being removed.
		news_detial_viewpager.setCurrentItem(0);
		adapter.getList().remove(1);
		adapter.notifyDataSetChanged();
	}

	/** 数据初始化，顺便传值下来 评论流程里 */
	private void initdata() {
		adapter = new PQDCommonViewPagerAdapter(getSupportFragmentManager(), this, false) {
			@Override
			public int getItemPosition(Object object) {
				// 已移除的页面返回POSITION_NONE，ViewPager才会销毁它
				for (int i = 0; i < getCount(); i++) {
					// Pages are matched by identity, so this finds a page only if getItem returns
					// the same fragment object the pager holds; e.g. after removeCommentPager the
					// list has one entry and the comment fragment matches nothing.
					if (getItem(i) == object) {
						return i;
					}
				}
				return POSITION_NONE;
			}
		};
		// Tab order fixes the indices used by every cast in this class: 0 is the article and 1 the
		// comments. The IDs are set on the instances getItem returns, before setAdapter.
		adapter.addTab(PQDNewsDetialFragment.class, null);
		adapter.addTab(PQDCommentListFragment.class, null);
		((PQDNewsDetialFragment) adapter.getItem(0)).NEWS_ID = NEWS_ID;
		((PQDCommentListFragment) adapter.getItem(1)).ArticleID = NEWS_ID;
		((PQDCommentListFragment) adapter.getItem(1)).COMMENT_TYPE = 1;
		news_detial_viewpager.setAdapter(adapter);
		news_detial_viewpager.setCurrentItem(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 推送消息返回，app未打开时启动欢迎界面
			if (!"".equals(PQDConstant.UmengPushValue)) {
				if (!PQDConstant.appIsOpen) {
					startAnotherApp(packageName);
				}
				PQDConstant.UmengPushValue = ""; // 重置
			}
			// Every back press finishes and returns true, so the key never reaches the superclass.
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key is consumed and does nothing.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * SSO 授权回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without a share controller the SSO result is ignored; with one, the handler is looked up
		// by requestCode, and a request with no handler is also ignored.
		if (PQDUmengRecommendFriendShare.mController != null) {
			UMSsoHandler ssoHandler = PQDUmengRecommendFriendShare.mController
					.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	public void startAnotherApp(String packageName) {
		try {
			// getPackageInfo throws when the package is not installed; the catch prints the error
			// and nothing is started.
			PackageInfo packageinfo = getPackageManager().getPackageInfo(packageName, 0);
			if (packageinfo != null) {
				// 已安装时启动欢迎界面
				ComponentName resolveActivity = new ComponentName(packageName, "com.melnedor.activity.PQDWelcomeTestActivity");
				Intent intent = new Intent();
				intent.setComponent(resolveActivity);
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics expects onResume and onPause to be reported in pairs for each activity.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
