/*
 * Builds the channel tab strip and the matching page fragments from the saved channel title list,
 * and keeps tab highlighting in step with the pager. Construction stores the views and context in
 * shared static fields, then runs three steps in a fixed order: copy
 * PQDConstant.newsChannelTitleList into userChannelList, add one styled text tab per entry to
 * channelItemLayout, and create one fragment per entry in PQDConstant.fragments.
 * setHorizontalScrollViewChangelView reruns the same three steps after the channel list changes.
 * selectTab restyles the tabs and scrolls the strip for a chosen page index. If no channel titles
 * exist, it launches the welcome activity and ends the process.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.melnedor.activity.Interface.IChannelInit;
import com.melnedor.activity.PQDWelcomeTestActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.ChannelPara;
import com.melnedor.activity.adapters.PQDNewsPagerAdapter;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.listeners.OnChannelClickListener;
import com.melnedor.activity.parameters.NewsChannelViews;
import com.melnedor.activity.views.PQDTypefaceFontTextView;

/**
 * 频道显示逻辑处理
 */
public class ChannelInitLogical extends ChannelPara implements IChannelInit {
    /**
     * Static, so every instance shares one set of views; each new construction replaces the views
     * that all the static methods below work on.
     */
    public static NewsChannelViews newsChannelViews;
    public static LinearLayout channelItemLayout;
    public static PQDNewsPagerAdapter mAdapetr;

    /**
     * Must run before any static method here, because they all read newsChannelViews,
     * channelItemLayout and the inherited context set here; resetting mAdapetr makes initFragment
     * build a fresh adapter.
     */
    public ChannelInitLogical(NewsChannelViews newsChannelViews, Context context) {
        this.newsChannelViews = newsChannelViews;
        channelItemLayout = new LinearLayout(context);

        this.context = context;
        mAdapetr = null;
        init();
    }

    /**
     * TODO 对标签栏和fragment进行初始化
     */
    @Override
    public void init() {
        // Order matters: initTab and initFragment both read userChannelList, which initChannelData
        // fills.
        initChannelData();  //初始化第一次或者添加频道后读取频道数据
        initTab();
        initFragment();
    }

    /**
     * TODO 添加频道后，刷新标签栏和fragment的显示
     */
    public static void setHorizontalScrollViewChangelView() {
        // Same sequence as init, callable from static code after channels are added; it depends on
        // a constructor having run first.
        initChannelData();  //初始化第一次或者添加频道后读取频道数据
        initTab();
        initFragment();
    }

    /**
     * TODO 程序第一次启动的时候或者添加新频道的时候，读取数据
     */
    private static void initChannelData() {

        int arrayCount = PQDConstant.newsChannelTitleList.size();

        Log.v("SHANG-NEWSACTIVITY", "initChannelData-arrayCount:" + arrayCount);

        // With no channel titles, it starts the welcome activity in a new task, which Android
        // requires when starting from a context that may not be an activity, then ends its own
        // process.
        if (arrayCount == 0) {
            Intent intent = new Intent();
            intent.setClass(context, PQDWelcomeTestActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Process.killProcess(Process.myPid());
        } else {
            // Cleared first so a refresh replaces rather than appends; entries are copied in
            // order, so index i means the same channel in both lists.
            PQDConstant.userChannelList.clear();

            for (int i = 0; i < arrayCount; i++) {
                PQDConstant.userChannelList.add(PQDConstant.newsChannelTitleList.get(i));
            }

        }
    }

    /**
     * TODO 动态添加标签
     */
    private static void initTab() {
        // Old tabs are removed so rebuilding after a channel change does not duplicate them.
        channelItemLayout.removeAllViews();
        int count = PQDConstant.userChannelList.size();
        // Casts context to Activity, so this class must be built with an Activity context.
        newsChannelViews.getHorizontalScrollView().setParam((Activity) context, PQDConstant.iScreenWidth, channelItemLayout, newsChannelViews.getLeftShadow(),
                newsChannelViews.getRightShadow(), newsChannelViews.getLinearLayoutMore(), newsChannelViews.getHorizontalScrollView_RelativeLayout());

        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  //频道宽度自适应
            params.leftMargin = 5;
            params.rightMargin = 5;

            PQDTypefaceFontTextView channelTxt = new PQDTypefaceFontTextView(context);
            channelTxt.setTypefaceName("Lantinghei");
            channelTxt.setGravity(Gravity.CENTER);
            channelTxt.setPadding(50, 5, 5, 5);
            // The view id is the tab index, the same index that pairs each tab with its page.
            channelTxt.setId(i);
            channelTxt.setText(PQDConstant.userChannelList.get(i).toString());
            channelTxt.setTextColor(context.getResources().getColorStateList(R.drawable.activity_main_layout_horizontalscrollview_item_color));

            // Only the first tab starts selected, matching page 0 of the pager.
            if (i == 0) {
                channelTxt.setSelected(true);
            } else {
                channelTxt.setSelected(false);
            }

            if (channelTxt.isSelected()) {//如果被选中了，变大,选中状态文字大小
                // Screen width 480 to 540 inclusive gives 18 for the selected tab and 13 for the
                // others; any other width gives 20 and 18, e.g. width 720 gives 20 for tab 0 and
                // 18 for the rest.
                if (PQDConstant.iScreenWidth >= 480 && PQDConstant.iScreenWidth <= 540) {
                    channelTxt.setTextSize(18);
                } else {
                    channelTxt.setTextSize(20);
                }

            } else {
                if (PQDConstant.iScreenWidth >= 480 && PQDConstant.iScreenWidth <= 540) {
                    channelTxt.setTextSize(13);
                } else {
                    channelTxt.setTextSize(18);
                }

            }

            try {
                channelItemLayout.addView(channelTxt, i, params);

            } catch (Exception e) {

            }
            // Ties tab i and its layout params to the view pager; the listener object is not kept
            // in a variable here.
            new OnChannelClickListener(channelItemLayout, newsChannelViews.getViewPager(), channelTxt, i, params);

        }
    }

    /**
     * TODO 初始化fragment
     */
    private static void initFragment() {
        // Cleared so fragments match the current channel list one for one, in the same order as
        // the tabs.
        PQDConstant.fragments.clear();
        int count = PQDConstant.userChannelList.size();

        for (int i = 0; i < count; i++) {

            // The channel title doubles as the channel id passed to the fragment.
            PQDMainActivityLogical.addChannelFragment(i, PQDConstant.userChannelList.get(i).toString());
        }
        try {
            // The adapter is created once per construction and holds PQDConstant.fragments; later
            // calls only notify it of changes to that list.
            if (mAdapetr == null) {
                mAdapetr = new PQDNewsPagerAdapter(newsChannelViews.getFragmentManager(), PQDConstant.fragments);
            } else {
                mAdapetr.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * TODO 点击或滑动ViewPager切换fragment时标签栏作出相应的变化
     */
    public static void selectTab(int tab_postion) {
        // Centres the chosen tab: scroll x is tab left plus half its width minus half the screen
        // width, e.g. left 600, width 120, screen 720 gives 600 + 60 - 360 = 300.
        newsChannelViews.setSelectIdx(tab_postion);
        for (int i = 0; i < channelItemLayout.getChildCount(); i++) {
            // The target depends only on tab_postion, so each pass requests the same scroll; with
            // no children nothing scrolls, and tab_postion must be a valid child index.
            View checkView = channelItemLayout.getChildAt(tab_postion);
            int k = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            int i2 = l + k / 2 - PQDConstant.iScreenWidth / 2;
            newsChannelViews.getHorizontalScrollView().smoothScrollTo(i2, 0);

        }

        for (int j = 0; j < channelItemLayout.getChildCount(); j++) {
            // The cast holds because initTab adds only text views to this layout.
            TextView checkView = (TextView) channelItemLayout.getChildAt(j);

            if (j == tab_postion) {
                // The selected tab gets 18 for widths from 480 up to but not including 540, else
                // 20; unselected tabs always get 18 here.
                if (PQDConstant.iScreenWidth >= 480 && PQDConstant.iScreenWidth < 540) {
                    checkView.setTextSize(18);
                } else {
                    checkView.setTextSize(20);
                }
                boolean ischeck = true;
                checkView.setSelected(ischeck);
            } else {
                checkView.setTextSize(18);
                boolean ischeck = false;
                checkView.setSelected(ischeck);
            }
        }
    }


}
