/*
 * Runs the channel editing screen with two grids, one for the user's channels and one for the
 * other channels. The constructor stores the context and both adapters in static fields that
 * MoveAnim, getView and getMoveViewGroup later use, so it must run first. MoveAnim flies a tapped
 * channel's view from one grid to the other in an overlay on the window's decor view, keeping
 * PQDConstant.isMove true during the flight, and updates both adapters when it ends. saveChannel,
 * called on exit, writes the user grid's channel names to PQDConstant.newsChannelTitleList and
 * preferences when the user adapter reports a change.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.qdxwView.gridView.dgridView.WalkCloudsDragGrid;
import com.qdxwView.gridView.dgridView.adapter.WalkCloudsDragAdapter;
import com.qdxwView.gridView.dgridView.adapter.WalkCloudsOtherAdapter;
import com.qdxwView.gridView.dgridView.model.NewsChannelItem;

import java.util.ArrayList;

/**
 * 频道编辑时的逻辑处理
 */
public class PQDChannelActivityLogical {
    /**
     * Static and shared, so each construction overwrites the context and adapters used by every
     * static method.
     */
    private static Context context;
    public static WalkCloudsDragAdapter userAdapter;
    private static WalkCloudsOtherAdapter otherAdapter;
    /**
     * Replaced by the user adapter's own list in saveChannel, not filled by copying.
     */
    private static ArrayList<NewsChannelItem> UpdateChannelList = new ArrayList<NewsChannelItem>();

    public PQDChannelActivityLogical(Context context, WalkCloudsDragAdapter userAdapter, WalkCloudsOtherAdapter otherAdapter) {
        this.context = context;
        this.userAdapter = userAdapter;
        this.otherAdapter = otherAdapter;
    }

    /**
     * TODO 获取点击的频道的TextView在grideView中的位置，实现动画效果。
     *
     * @param moveView         点击的TextView实例
     * @param startLocation    起始位置
     * @param endLocation      移动动画的结束位置
     * @param moveChannel      移动的频道实例
     * @param clickGridView    为了区分是在那个GridView上点击的
     */
    public static void MoveAnim(View moveView, int[] startLocation, int[] endLocation, NewsChannelItem moveChannel,
                                final GridView clickGridView) {
        // Filled with the tapped view's position in window coordinates.
        int[] initLocation = new int[2];
        //获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        //得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        // addView fails if the view already has a parent, so moveView should be a detached view
        // such as the snapshot from getView.
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        //创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1] - clickGridView.getChildAt(0).getHeight() / 2);
        // The end y is raised by half the height of the clicked grid's first child, e.g. end y 500
        // with a child 80 high animates to 460; the grid needs at least one child.
        moveAnimation.setDuration(300L);//动画时间
        //动画配置
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // The moving view is removed when the animation ends, so it need not stay at the end
        // point.
        moveAnimationSet.setFillAfter(false);//动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // Stays true for the whole flight and is reset at the end of onAnimationEnd.
                PQDConstant.isMove = true;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(mMoveView);

                // A tap in the drag grid moves a channel out of the user list: the other adapter
                // is shown and refreshed and the user adapter's remove() runs; a tap in the other
                // grid does the reverse.
                if (clickGridView instanceof WalkCloudsDragGrid) {

                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    userAdapter.remove();
                } else {
                    userAdapter.setVisible(true);
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                PQDConstant.isMove = false;
            }
        });
    }

    /**
     * @param viewGroup    ViewGroup
     * @param view         要移动的View
     * @param initLocation 移动的View的坐标
     */
    private static View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        // The overlay fills the decor view from its top-left corner, so margins equal to the
        // window position put the view where the tapped view was.
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ViewGroup容器
     */
    private static ViewGroup getMoveViewGroup() {
        // Requires context to be an Activity; a full-size layout added to the decor view draws
        // above the screen's content.
        ViewGroup moveViewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(context);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * TODO 获取View的截图，生成对应的ImageView
     */
    public static ImageView getView(View view) {

        // Dropping and re-enabling the drawing cache forces a fresh render; createBitmap copies it
        // so the image survives disabling the cache.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(context);
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * TODO 退出时保存已更改频道
     */
    public static String saveChannel(Activity context) {
        // Returns "true" when changes were saved and "" otherwise, including when no user adapter
        // was set.
        String IsUpdataChannel = "";
        if (userAdapter != null) {
            if (userAdapter.isListChanged()) {
                IsUpdataChannel = "true";
                // The change flag is cleared at once, so a second call without further edits
                // returns "".
                WalkCloudsDragAdapter.isListChanged = false;

                UpdateChannelList = (ArrayList<NewsChannelItem>) userAdapter.getChannelLst();
                int channelCount = UpdateChannelList.size();
                // A new list replaces the old reference rather than clearing it;
                // ChannelInitLogical reads this list on its next refresh.
                PQDConstant.newsChannelTitleList = new ArrayList<String>();
                Log.v("SHANG-NEWSACTIVITY", "PQDChannelActivityLogical:new:214");

                for (int i = 0; i < channelCount; i++) {
                    PQDConstant.newsChannelTitleList.add(UpdateChannelList.get(i).getName());
                }

                // Persists the names so the edited order survives restarts.
                PQDPreferencesMethod.saveChannelTitleList(context, PQDConstant.newsChannelTitleList);

            }
        }
        return IsUpdataChannel;
    }


}
