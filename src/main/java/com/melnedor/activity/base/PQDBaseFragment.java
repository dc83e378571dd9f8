/*
 * Base fragment that bundles the widgets, paging counter, touch-tracking fields and per-instance
 * FinalHttp and Gson helpers used by the news list fragments. Its only logic is setMarginTop,
 * offered for a refresh list and for a staggered grid, which makes the list fill its parent. The
 * first time it runs in the process it also enlarges the enclosing layout. The once-only check
 * uses the static PQDConstant.activity_new_layout_all_LinearLayout_height flag, so all fragment
 * instances share it.
 */
package com.melnedor.activity.base;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnedor.activity.adapters.PQDNewsListViewAdapter;
import com.melnedor.activity.adapters.PQDNewsMattListViewAdapter;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.pelleRio.afinal.http.FinalHttp;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class PQDBaseFragment extends Fragment {

    public RelativeLayout activity_title_layout_RelativeLayout;

    public RelativeLayout activity_new_layout_all_RelativeLayout;

    public PQDBaseNewActivity.MyOnTouchListener myOnTouchListener;

    protected PQDNewsRoot newsRoot;

    protected String interfaceString;

    public String channelName = "头条";

    public PQDApplication application;

    public RelativeLayout fragment_local_layout_default_process;

    public ImageView fragment_local_layout_ad_default_imageView;

    public Button fragment_local_layout_default_Button;

    public TextView fragment_local_layout_network_toast_TextView;

    public String jsonString;

    public int pager = 1;

    public int position;

    public WalkCloudsRefreshListView mRefreshListView;

    public WalkCloudStaggeredGridView mStaggeredGridView;

    public PQDNewsListViewAdapter mAdapter;

    public PQDNewsMattListViewAdapter nAdapter;

    public boolean TitleHide = false;

    public boolean mIsAnim = false;

    /**
     * Last touch coordinates, both zero until a touch is recorded.
     */
    public float lastX = 0;
    public float lastY = 0;

    public boolean isDown = false;
    public boolean isUp = false;

    public FinalHttp finalHttp = new FinalHttp();
    public Gson gson = new Gson();

    public ImageView dialog_process_layout_layout_ImageView;
    public TextView dialog_process_layout_title_TextView;
    public TextView dialog_process_layout_desc_title_TextView;

    public void setMarginTop(RelativeLayout activity_new_layout_all_LinearLayout,
                             WalkCloudsRefreshListView mRefreshListView) {
        // Replaces the list's layout params outright, so any margins or rules it had before are
        // lost; it ends up MATCH_PARENT in both directions with zero margins.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(0, 0, 0, 0);
        mRefreshListView.setLayoutParams(layoutParam);
        // Runs only while the shared flag is 0. The container's current measured height plus 130
        // pixels becomes its requested height, so 1000 becomes 1130. The flag is then set to 1, so
        // later calls from any fragment skip this step. If the container has not been laid out
        // yet, getHeight() is 0 and the height becomes 130.
        if (PQDConstant.activity_new_layout_all_LinearLayout_height == 0) {
            ViewGroup.LayoutParams LP = activity_new_layout_all_LinearLayout
                    .getLayoutParams();
            LP.height = activity_new_layout_all_LinearLayout
                    .getHeight()
                    + 130;
            PQDConstant.activity_new_layout_all_LinearLayout_height = 1;
        }
        mRefreshListView.invalidate();

    }

    public void setMarginTop(RelativeLayout activity_new_layout_all_LinearLayout,
                             WalkCloudStaggeredGridView mStaggeredGridView) {
        // Same steps as the list overload, applied to the staggered grid. It shares the same
        // once-per-process flag, so whichever overload runs first is the only one that changes the
        // container.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(0, 0, 0, 0);
        mStaggeredGridView.setLayoutParams(layoutParam);
        if (PQDConstant.activity_new_layout_all_LinearLayout_height == 0) {
            ViewGroup.LayoutParams LP = activity_new_layout_all_LinearLayout
                    .getLayoutParams();
            LP.height = activity_new_layout_all_LinearLayout
                    .getHeight()
                    + 130;
            PQDConstant.activity_new_layout_all_LinearLayout_height = 1;
        }
        mStaggeredGridView.invalidate();

    }


}
