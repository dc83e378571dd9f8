/*
 * Shows a video news item as swipeable pages. onCreate works out the news ID, finds the ViewPager
 * and starts PQDVideoNewsContentHGR. Its success callback adds a video page, and a comment page
 * when comments are on, then attaches the adapter. A non-empty Umeng push value takes precedence
 * over the intent extra, and an ID of 0 leaves the screen with no pages.
 */
package com.melnedor.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;

import com.melnedor.activity.adapters.PQDCommonViewPagerAdapter;
import com.melnedor.activity.analytic.MoVideoNewsRoot;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.exactivity.RightSlidingFragmentActivity;
import com.melnedor.activity.fragments.PQDCommentListFragment;
import com.melnedor.activity.fragments.PQDVideoNewsFragment;
import com.melnedor.activity.http.PQDVideoNewsContentHGR;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.umeng.message.PushAgent;

/***
 * 视频新闻详情页面控制
 */
public class PQDVideoNewsActivity extends RightSlidingFragmentActivity{

    PQDCommonViewPagerAdapter adapter = null;

    ViewPager news_detial_viewpager;

    public int NEWS_ID;

    PQDVideoNewsContentHGR task = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detial_layout);
        adapter = new PQDCommonViewPagerAdapter(getSupportFragmentManager(), this, false);
        //友盟推送
        PushAgent.getInstance(this).onAppStart();
        if (Build.VERSION.SDK_INT > 9) {
            // permitAll lifts every StrictMode thread check, so disk or network work on the main
            // thread is not flagged for this thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            try {
                StrictMode.setThreadPolicy(policy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NEWS_ID = this.getIntent().getIntExtra("NEWS_ID", 0);
        // Any non-empty push value replaces the intent extra, so a push-opened screen uses the ID
        // parsed by CommonUtils.getInt.
        if (!"".equals(PQDConstant.UmengPushValue)) { //友盟推送通知
            NEWS_ID = CommonUtils.getInt(PQDConstant.UmengPushValue);
        }
        LogEx.L("获取到的新闻ID是：" + NEWS_ID);
        if (NEWS_ID == 0) {
            LogEx.L("未获取到新闻id，进行页面显示处理");
        } else {
            // The pager must be looked up before the request is sent because the success callback
            // uses it.
            initView(); //首先加载UI
            task = new PQDVideoNewsContentHGR(this, new PQDVideoNewsContentHGR.RInterface() { //视频新闻详情
                @Override
                public void onsucess(MoVideoNewsRoot data) {
                    // getItem(0) is cast to the fragment type added first and given the loaded
                    // data before the adapter is set on the pager.
                    adapter.addTab(PQDVideoNewsFragment.class, null);
                    ((PQDVideoNewsFragment) adapter.getItem(0)).jsonData = data;
                    // With any status other than 1 only one page exists, so index 1 is touched
                    // only inside this branch.
                    if (data.getData().getComment_status() == 1) { //The Comment Switch, 1 for on
                        adapter.addTab(PQDCommentListFragment.class, null);
                        ((PQDCommentListFragment) adapter.getItem(1)).ArticleID = NEWS_ID + "";//评论所需的参数
                        ((PQDCommentListFragment) adapter.getItem(1)).COMMENT_TYPE = 1;
                    }
                    news_detial_viewpager.setAdapter(adapter);
                    news_detial_viewpager.setCurrentItem(0);
                }

                @Override
                public void onfault(String errcode, String msg) {

                }
            });
            initData();
        }
    }

    private void initData() { //加载数据
        task.excute(NEWS_ID + "");
    }

    private void initView() { //UI
        news_detial_viewpager = (ViewPager) findViewById(R.id.news_detial_viewpager);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Works only after initView has set the pager, which happens only for a nonzero NEWS_ID.
     */
    public void setpager(int position) { //跳转页面
        news_detial_viewpager.setCurrentItem(position);
    }
}
