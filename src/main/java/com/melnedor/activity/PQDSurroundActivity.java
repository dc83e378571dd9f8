/*
 * Shows a paged list fetched over HTTP, with pull-to-refresh, loading more when the last item
 * becomes visible, a cached copy of the first page for offline use, and a popup of four publish
 * buttons. onCreate builds the page-1 URL into interfaceString and calls iHttpNetworkRequest,
 * which caches the raw response, parses it with GsonEx and replaces the list adapter.
 * onLastItemVisible advances pageNumber, and iHttpNetworkNextPageRequest appends that page to the
 * adapter's existing list. Both request methods read the shared interfaceString, so every caller
 * rebuilds the URL before calling them. The title's plus button rotates and opens the popup, and
 * each popup button either asks the user to log in or opens PQDPublishedActivity with a channel
 * name.
 */
package com.melnedor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnedor.activity.adapters.PQDSurroundListAdapter;
import com.melnedor.activity.analytic.PQDNewSurroundRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseNewActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.melnedor.activity.views.PQDTypefaceFontTextView;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.message.PushAgent;

/**
 * Acts as its own pull-to-refresh and last-item listener, so the paging fields below are changed
 * only by this class's callbacks and by onResume.
 */
public class PQDSurroundActivity extends PQDBaseNewActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,PullToRefreshBase.OnLastItemVisibleListener{
    public Gson gson = new Gson();
    /**
     * Points at the most recently created instance, assigned near the end of onCreate, so other
     * classes can reach the live screen.
     */
    public static PQDSurroundActivity iPQDSurroundActivity;

    TextView activity_title_layout_titlename;
    ImageView activity_user_special_list_layout_back;
    WalkCloudsRefreshListView activity_surround_layout_RefreshListView;
    RelativeLayout activity_title_layout_RelativeLayout;
    ImageView activity_title_layout_user;
    /**
     * Kept as a field because each open or dismiss of the popup replaces it with a new rotation on
     * the plus button.
     */
    RotateAnimation animation;

    RelativeLayout fragment_local_layout_default_process;
    ImageView dialog_process_layout_layout_ImageView;
    TextView dialog_process_layout_title_TextView;
    TextView dialog_process_layout_desc_title_TextView;
    TextView activity_surround_layout_network_toast_TextView;
    PQDApplication application;
    PQDSurroundListAdapter mAdapter;
   
    RelativeLayout fragment_local_layout_all_RelativeLayout;
    private PopupWindow popupWindow;

    /**
     * Holds the most recently parsed response; the error paths reuse it when a new body cannot be
     * parsed.
     */
    PQDNewSurroundRoot iPQDNewSurroundRoot;

    /**
     * The URL both request methods read; it always takes the form base + "?page=" + pageNumber +
     * "&pagesize=20".
     */
    String interfaceString;
    /**
     * One-based page index; 1 is the first page, loaded through iHttpNetworkRequest, and higher
     * pages go through iHttpNetworkNextPageRequest.
     */
    int pageNumber = 1;

    AlertDialog dlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surround_layout);
        // Signals app start to the push messaging agent each time this screen is created.
        PushAgent.getInstance(this).onAppStart();
        // The application object supplies the start-up config, tab names, user info and network
        // state read throughout this class.
        application = (PQDApplication)getApplicationContext();
        activity_title_layout_titlename = (PQDTypefaceFontTextView) findViewById(R.id.activity_title_layout_titlename);
        activity_user_special_list_layout_back = (ImageView)findViewById(R.id.activity_user_special_list_layout_back);
        dialog_process_layout_layout_ImageView = (ImageView) findViewById(R.id.activity_subscribe_webview_layout_ImageView);
        dialog_process_layout_title_TextView = (TextView) findViewById(R.id.dialog_process_layout_title_TextView);
        dialog_process_layout_desc_title_TextView = (TextView) findViewById(R.id.dialog_process_layout_desc_title_TextView);
        activity_surround_layout_network_toast_TextView = (TextView) findViewById(R.id.activity_surround_layout_network_toast_TextView);
        fragment_local_layout_default_process = (RelativeLayout) findViewById(R.id.fragment_local_layout_default_process);

        activity_title_layout_user = (ImageView) findViewById(R.id.activity_title_layout_user);
        fragment_local_layout_all_RelativeLayout = (RelativeLayout) findViewById(R.id.fragment_local_layout_all_RelativeLayout);

        activity_title_layout_user.setVisibility(View.VISIBLE);
        activity_title_layout_user.setBackgroundResource(R.drawable.reading_plus);
        activity_surround_layout_RefreshListView = (WalkCloudsRefreshListView)findViewById(R.id.activity_surround_layout_RefreshListView);
        activity_title_layout_RelativeLayout = (RelativeLayout)findViewById(R.id.activity_title_layout_RelativeLayout);

        // The first load starts before the listeners below are attached; its result arrives
        // asynchronously, so ordering here does not block pull events.
        interfaceString = PQDInterFaceConstant.PQDSurroundHomePageInterface + "?page="+pageNumber+"&pagesize=20";
        iHttpNetworkRequest();

        activity_surround_layout_RefreshListView.setOnLastItemVisibleListener(this);
        activity_surround_layout_RefreshListView.setOnRefreshListener(this);

        // Each level is null-checked so a partial start-up config simply keeps the default title
        // colour; getColors() is only covered by the try below.
        if(application.getStartUpRoot()!=null) {
            if(application.getStartUpRoot().getData()!=null) {
                if(application.getStartUpRoot().getData().getUi_config()!=null) {
                    // Missing colours or a primary colour that Color.parseColor cannot parse leave
                    // the default title background.
                    try {
                        int mFillColor = Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary());
                        activity_title_layout_RelativeLayout.setBackgroundColor(mFillColor);
                    } catch (RuntimeException e) {
                    }
                }
            }
        }
        // Uses the tab name configured for this tab when the map has one, otherwise the built-in
        // default name.
        if(application.getTabhostNameHashMap().get(PQDConstant.TAB_DEFAULT_URI_SURROND)!=null){
            activity_title_layout_titlename.setText(application.getTabhostNameHashMap().get(PQDConstant.TAB_DEFAULT_URI_SURROND));
        }else{
            activity_title_layout_titlename.setText(PQDConstant.TAB_DEF_NAME_SURROND);
        }

        iPQDSurroundActivity = this;

        // Tapping the plus icon first rotates it from 0 to 45 degrees and then shows the popup;
        // the dismiss listener rotates it further when the popup closes.
        activity_title_layout_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPlusBtnRotateAni(true);
                initPopupWindow();

            }
        });

        // The empty-state panel doubles as a retry button, reloading with the current pageNumber
        // through the full first-page path.
        fragment_local_layout_default_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceString = PQDInterFaceConstant.PQDSurroundHomePageInterface + "?page="+pageNumber+"&pagesize=20";
                iHttpNetworkRequest();
            }
        });

    }

    /**
     * Opening rotates from 0 to 45 degrees and closing from 45 to 90, each around the view's
     * centre over 500 ms. setFillAfter keeps the end angle after the animation ends.
     */
    private void doPlusBtnRotateAni(boolean isPlusBtn) {
        if (isPlusBtn){
            animation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }else{
            animation = new RotateAnimation(45, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        animation.setDuration(500);
        animation.setFillAfter(true);
        activity_title_layout_user.startAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A shared flag set to 1 forces a reload from page 1 when this screen returns; it is reset
        // to 0 right after, so the reload happens once per setting.
        if(PQDConstant.iPQDPublishedActivity==1){
            pageNumber = 1;
            interfaceString = PQDInterFaceConstant.PQDSurroundHomePageInterface + "?page="+pageNumber+"&pagesize=20";

            iHttpNetworkRequest();
            PQDConstant.iPQDPublishedActivity = 0;
        }
    }

    /**
     * Loads one further page and appends it to the list the current adapter already shows, so it
     * relies on mAdapter having been created by a successful iHttpNetworkRequest.
     */
    private void iHttpNetworkNextPageRequest(){
        // Request headers are added to the shared finalHttp client before every call.
        CommonUtils.addHttpSysHeader(this,application,finalHttp);
        finalHttp.get(interfaceString,new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try{
                    iPQDNewSurroundRoot =GsonEx.fromJson(result, PQDNewSurroundRoot.class);
                    // An empty page ends paging: the loading footer is hidden and the no-more tip
                    // is shown. A non-empty page keeps the footer visible and its items are added
                    // after the ones already listed, e.g. 20 items on page 1 plus 20 on page 2
                    // give 40 rows.
                    if(iPQDNewSurroundRoot.getData().getList().size()==0){
                        mAdapter.getListview_process_loading_layout_LinearLayout().setVisibility(View.GONE);
                        mAdapter.getlistview_process_loading_layout_TextView().setText(R.string.list_no_more_tip);
                        mAdapter.notifyDataSetChanged();
                    }else if(iPQDNewSurroundRoot.getData().getList().size()>0) {
                        mAdapter.getListview_process_loading_layout_LinearLayout().setVisibility(View.VISIBLE);
                        mAdapter.getlistview_process_loading_layout_TextView().setText("正在加载");
                        mAdapter.getAnalyticClassSurroundRootMethod().getData().getList().addAll(iPQDNewSurroundRoot.getData().getList());
                        mAdapter.notifyDataSetChanged();
                    }else{
                        mAdapter.getAnalyticClassSurroundRootMethod().getData().getList().addAll(iPQDNewSurroundRoot.getData().getList());
                        mAdapter.getListview_process_loading_layout_LinearLayout().setVisibility(View.GONE);
                        mAdapter.getlistview_process_loading_layout_TextView().setText(R.string.list_no_more_tip);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Ends any pull indicator whether or not items were added.
                    activity_surround_layout_RefreshListView.onRefreshComplete();

                } catch (Exception e) {
                    mAdapter.getListview_process_loading_layout_LinearLayout().setVisibility(View.GONE);
                    mAdapter.getlistview_process_loading_layout_TextView().setText(R.string.list_no_more_tip);
                    mAdapter.notifyDataSetChanged();
                    activity_surround_layout_RefreshListView.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Rolls back the increment made in onLastItemVisible, so the same page is asked
                // for again. For example, a failed page 3 leaves pageNumber at 2, and the next
                // scroll to the end requests page 3 again.
                pageNumber = pageNumber-1;
                activity_surround_layout_RefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Loads the page named by interfaceString and rebuilds the whole list from it, dropping any
     * pages appended before; used for the first load, pull-down refresh, retry and the onResume
     * reload.
     */
    public void iHttpNetworkRequest(){
        CommonUtils.addHttpSysHeader(this,application,finalHttp);
        finalHttp.get(interfaceString,new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try{
                    // The raw body is stored under a fixed key before parsing, so it replaces the
                    // cached copy even if parsing then fails; onFailure reads it back from the
                    // same key.
                    PQDPreferencesMethod.setNetWorkUserData(PQDSurroundActivity.this,"寻周边",result);
                    activity_surround_layout_network_toast_TextView.setVisibility(View.GONE);

                    iPQDNewSurroundRoot =GsonEx.fromJson(result, PQDNewSurroundRoot.class);
                    // A new adapter is created around the fresh root instead of reusing the old
                    // one, which discards all appended pages.
                    mAdapter = new PQDSurroundListAdapter(PQDSurroundActivity.this,iPQDNewSurroundRoot);
                    activity_surround_layout_RefreshListView.setAdapter(mAdapter);
                    activity_surround_layout_RefreshListView.onRefreshComplete();
                    mAdapter.notifyDataSetChanged();

                    // String.valueOf on a null reference yields "null", so this is true only when
                    // both the list and the section are null; then the empty-state panel is shown
                    // with its icon and texts. A null getData() throws instead and lands in the
                    // catch below.
                    if("null".equals(String.valueOf(iPQDNewSurroundRoot.getData().getList())) && "null".equals(String.valueOf(iPQDNewSurroundRoot.getData().getSection()))){
                        fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                        dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.surround_hollow);
                        dialog_process_layout_title_TextView.setText("还没有内容");
                        dialog_process_layout_desc_title_TextView.setText("关注生活，分享身边事");
                        dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                        dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
                    }else{
                        fragment_local_layout_default_process.setVisibility(View.GONE);
                    }
                    CommonUtils.showTip(PQDSurroundActivity.this,4);

                } catch (Exception e) {
                    // On a parse or null-data failure the adapter is rebuilt from whatever root
                    // was parsed last, and the empty-state panel is shown over it.
                    mAdapter = new PQDSurroundListAdapter(PQDSurroundActivity.this,iPQDNewSurroundRoot);
                    activity_surround_layout_RefreshListView.setAdapter(mAdapter);
                    fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                    dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.surround_hollow);
                    dialog_process_layout_title_TextView.setText("还没有内容");
                    dialog_process_layout_desc_title_TextView.setText("关注生活，分享身边事");
                    dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                    dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
               // Uses the cache only when a cached body exists and the application's network
               // environment value equals "null". The same preference is read again in the else-if
               // and in the body.
               if(!"".equals(PQDPreferencesMethod.getNetWorkUserData(PQDSurroundActivity.this,"寻周边"))&& "null".equals(application.getNetworkEnvironment())){
                   // The network notice replaces the empty-state panel so the cached list stays
                   // visible.
                   activity_surround_layout_network_toast_TextView.setVisibility(View.VISIBLE);
                   activity_surround_layout_network_toast_TextView.setTypeface(PQDConstant.hFontFace);
                   fragment_local_layout_default_process.setVisibility(View.GONE);
                   String strUserData= PQDPreferencesMethod.getNetWorkUserData(PQDSurroundActivity.this,"寻周边");
                   // A cached value that does not parse is ignored, and the list is built from
                   // whatever iPQDNewSurroundRoot already holds.
                   try{
                       iPQDNewSurroundRoot =GsonEx.fromJson(strUserData,PQDNewSurroundRoot.class);
                   } catch (Exception e) {
                   }

                   new PQDAsyncTaskSpecific();
                   // The list is rebuilt from the cached root, or from the previous root if the
                   // cached text did not parse.
                   mAdapter = new PQDSurroundListAdapter(PQDSurroundActivity.this,iPQDNewSurroundRoot);
                   activity_surround_layout_RefreshListView.setAdapter(mAdapter);
                   activity_surround_layout_RefreshListView.onRefreshComplete();
               }else if("".equals(PQDPreferencesMethod.getNetWorkUserData(PQDSurroundActivity.this,"寻周边"))&& "null".equals(application.getNetworkEnvironment())){
                   fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                   dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                   dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
               }else{
                   mAdapter = new PQDSurroundListAdapter(PQDSurroundActivity.this,iPQDNewSurroundRoot);
                   activity_surround_layout_RefreshListView.setAdapter(mAdapter);
                   fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                   dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.surround_hollow);
                   dialog_process_layout_title_TextView.setText("还没有内容");
                   dialog_process_layout_desc_title_TextView.setText("关注生活，分享身边事");
                   dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                   dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
               }
               // Runs after every failure branch so the pull indicator always stops; the cache
               // branch calls it a second time, which adds nothing.
               activity_surround_layout_RefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds a new popup on every tap of the plus icon, each time with fresh listeners.
     */
    private void initPopupWindow() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.popupwindow_surround_layout, null);
        // The last argument makes the popup focusable, and the background set below lets touches
        // outside it dismiss it.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationTopFade);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        // Anchored directly under the title bar, full width, with height taken from its content.
        popupWindow.showAsDropDown(activity_title_layout_RelativeLayout, 0, 0);
        // Shows a covering layout behind the popup; popupDismissListener hides it again.
        fragment_local_layout_all_RelativeLayout.setVisibility(View.VISIBLE);

        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            // Returning false leaves touches to the popup's child views, so the buttons still get
            // clicks.
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        ImageView popupwindow_surround_layout_four_button_One_ImageView = (ImageView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_One_ImageView);
        ImageView popupwindow_surround_layout_four_button_Two_ImageView = (ImageView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_Two_ImageView);
        ImageView popupwindow_surround_layout_four_button_Three_ImageView = (ImageView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_Three_ImageView);
        ImageView popupwindow_surround_layout_four_button_Four_ImageView = (ImageView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_Four_ImageView);
        TextView popupwindow_surround_layout_four_button_One_TextView = (TextView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_One_TextView);
        TextView popupwindow_surround_layout_four_button_Two_TextView = (TextView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_Two_TextView);
        TextView popupwindow_surround_layout_four_button_Three_TextView = (TextView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_Three_TextView);
        TextView popupwindow_surround_layout_four_button_Four_TextView = (TextView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_Four_TextView);

        popupwindow_surround_layout_four_button_One_TextView.setTypeface(PQDConstant.hFontFace);
        popupwindow_surround_layout_four_button_Two_TextView.setTypeface(PQDConstant.hFontFace);
        popupwindow_surround_layout_four_button_Three_TextView.setTypeface(PQDConstant.hFontFace);
        popupwindow_surround_layout_four_button_Four_TextView.setTypeface(PQDConstant.hFontFace);

        // The first button needs a user token; a null or empty token opens LoginDialog instead of
        // publishing. With a token it opens the publish screen with channel "11" and closes the
        // popup, which fires the dismiss listener.
        popupwindow_surround_layout_four_button_One_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null==application.getUserinfo().getUser_token()||"".equals(application.getUserinfo().getUser_token())){
                    LoginDialog();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("channelName","11");
                    intent.setClass(PQDSurroundActivity.this, PQDPublishedActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    popupWindow.dismiss();
                }

            }
        });
        // Unlike the first button, a missing token here opens the login screen at once and leaves
        // the popup open; with a token it publishes to channel "12".
        popupwindow_surround_layout_four_button_Two_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null==application.getUserinfo().getUser_token()||"".equals(application.getUserinfo().getUser_token())){
                    Intent intent = new Intent();
                    intent.setClass(PQDSurroundActivity.this, PQDLoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("channelName","12");
                    intent.setClass(PQDSurroundActivity.this, PQDPublishedActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    popupWindow.dismiss();
                }
            }
        });
        // Same flow as the second button, with channel "13".
        popupwindow_surround_layout_four_button_Three_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null==application.getUserinfo().getUser_token()||"".equals(application.getUserinfo().getUser_token())){
                    Intent intent = new Intent();
                    intent.setClass(PQDSurroundActivity.this, PQDLoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("channelName","13");
                    intent.setClass(PQDSurroundActivity.this, PQDPublishedActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    popupWindow.dismiss();
                }

            }
        });
        // Same flow as the second button, with channel "14".
        popupwindow_surround_layout_four_button_Four_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null==application.getUserinfo().getUser_token()||"".equals(application.getUserinfo().getUser_token())){
                    Intent intent = new Intent();
                    intent.setClass(PQDSurroundActivity.this, PQDLoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("channelName","14");
                    intent.setClass(PQDSurroundActivity.this, PQDPublishedActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    popupWindow.dismiss();
                }

            }
        });

    }

    /**
     * Runs on every dismissal, whether from an outside touch or a publish button, hiding the cover
     * layout and turning the icon from 45 to 90 degrees.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            fragment_local_layout_all_RelativeLayout.setVisibility(View.GONE);
            doPlusBtnRotateAni(false);
        }
    }

    @Override
    public void onLastItemVisible() {
        pageNumber = pageNumber+1;
        interfaceString = PQDInterFaceConstant.PQDSurroundHomePageInterface + "?page="+pageNumber+"&pagesize=20";

        iHttpNetworkNextPageRequest();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNumber = 1;
        interfaceString = PQDInterFaceConstant.PQDSurroundHomePageInterface + "?page="+pageNumber+"&pagesize=20";
        iHttpNetworkRequest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Shows a confirm dialog that cannot be cancelled by back or by an outside touch; only its two
     * buttons close it. The result is stored in dlg so the click handlers can cancel it.
     */
    public void LoginDialog(){
        dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);

        // show() comes before setContentView on the window so the custom layout replaces the
        // dialog's own content after the dialog has been built.
        dlg.show();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_simple_content_yes_and_no_layout);
        TextView dialog_title_texview = (TextView)window.findViewById(R.id.dialog_content);
        dialog_title_texview.setTypeface(PQDConstant.hFontFace);

        TextView submit = (TextView)window.findViewById(R.id.dialog_yes);
        submit.setTypeface(PQDConstant.hFontFace);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the login screen with the slide-up transition and then closes
                // the dialog; the publish popup stays open behind it.
                Intent intent = new Intent();
                intent.setClass(PQDSurroundActivity.this, PQDLoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                dlg.cancel();
            }
        });
        TextView cancel = (TextView)window.findViewById(R.id.dialog_no);
        cancel.setTypeface(PQDConstant.hFontFace);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the dialog, leaving the popup as it was.
                dlg.cancel();
            }
        });
    }
}
