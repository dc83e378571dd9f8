/*
 * Shows one reading article in a WebView with a bottom tool menu, a stretchable header and share
 * and comment entry points. onCreateView binds the views, then initdata builds the detail request
 * and sends it for READ_ID, and initlistener wires touch, scroll and button handlers. A successful
 * response goes to updateinfo, which fills the WebView and the comment counts and sets the share
 * fields in PQDConstant. Menu state lives in MENU_IS_SHOW, which is always flipped just before
 * showmenupanel runs, so the flag and the slide animation stay in step.
 */
package com.melnedor.activity.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDReadingArticleBodyRootModel;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDReadingContentDetialHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.PQDNewsWebView;
import com.melnedor.activity.views.PQDShareView;

/**
 * App进入 显示      阅读文章详细内容页面
 */
public class PQDReadingDetialFragment extends Fragment {

    /** 正文详细的WebView */
    PQDNewsWebView news_webview;
    /** 底部按钮面板 */
    RelativeLayout news_bottom_menu;
    /**
     * Each bottom control exists twice, as a plain view and an "_s" view, and both copies get the
     * same listener.
     */
    RelativeLayout news_bottom_menu_s;
    RelativeLayout news_back;
    RelativeLayout news_back_s;
    RelativeLayout news_next;
    RelativeLayout news_share;
    RelativeLayout news_share_s;
    RelativeLayout news_comment;
    RelativeLayout news_comment_s;
    RelativeLayout news_favrite;
    RelativeLayout news_favrite_s;
    TextView news_review_num;
    TextView news_review_num_s;
    ImageView news_favrite_icon;
    ImageView news_favrite_icon_s;
    /** (默认图片)在WebView正式展示前用图片占位 */
    RelativeLayout default_img;
    /**
     * Stretched on pull-down through its layout params; its resting size is screen width by width
     * * 9 / 16.
     */
    RelativeLayout header_content;
    ImageView header_img;
    TextView header_title;
    ScrollView news_detial_scrol;
    PQDShareView share_panel;
    LinearLayout tip_server_error;
    /** 底部工具菜单栏的显示状态 true为显示，false为隐藏 */
    boolean MENU_IS_SHOW = true;
    /** 获取详细信息的接口 */
    PQDReadingContentDetialHGetRequest taskArticle;
    /** 阅读文章的id */
    public String READ_ID = "100";
    /** 开始下拉时手指的Y坐标 */
    private float mFirstPosition = 0;
    /**
     * True while a pull-down stretch is under way, so mFirstPosition stays fixed at the point
     * where the pull began.
     */
    private Boolean mScaling = false;
    /** 屏幕尺寸信息 */
    private DisplayMetrics metric;
    /** 活跃解析过来的数据模型 */
    PQDReadingArticleBodyRootModel newsdata;

    /**
     * Passed to startAnotherApp when leaving the page after a push launch.
     */
    private String packageName = "com.melnedor.activity";
    /**
     * Touch point taken at the first ACTION_MOVE after canSetOldVal turns true; old_t is the base
     * that menu swipe distances are measured from.
     */
    int old_l = 0;
    int old_t = 0;
    /**
     * Starts false, so until the first ACTION_UP old_t stays 0 and swipe distance is the raw touch
     * Y.
     */
    boolean canSetOldVal = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initview must run first, because initdata and initlistener read the views it binds.
        View rootview = initview(inflater);

        initdata();
        initlistener();
        // metric is read on every header stretch and by replyImage, so it must be filled before
        // the first touch reaches the page.
        metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        return rootview;
    }

    private View initview(LayoutInflater inflater) {
        View rootview = inflater.inflate(R.layout.fragment_news_detial, null);
        news_webview = (PQDNewsWebView) rootview.findViewById(R.id.news_webview);

        news_bottom_menu = (RelativeLayout) rootview.findViewById(R.id.news_bottom_menu);
        news_bottom_menu_s = (RelativeLayout) rootview.findViewById(R.id.news_bottom_menu_s);
        news_back = (RelativeLayout) rootview.findViewById(R.id.news_back);
        news_back_s = (RelativeLayout) rootview.findViewById(R.id.news_back_s);
        news_next = (RelativeLayout) rootview.findViewById(R.id.news_next);
        news_share = (RelativeLayout) rootview.findViewById(R.id.news_share);
        news_share_s = (RelativeLayout) rootview.findViewById(R.id.news_share_s);
        news_comment = (RelativeLayout) rootview.findViewById(R.id.news_comment);
        news_comment_s = (RelativeLayout) rootview.findViewById(R.id.news_comment_s);
        news_favrite = (RelativeLayout) rootview.findViewById(R.id.news_favrite);
        news_favrite_s = (RelativeLayout) rootview.findViewById(R.id.news_favrite_s);
        news_review_num = (TextView) rootview.findViewById(R.id.news_review_num);
        news_review_num_s = (TextView) rootview.findViewById(R.id.news_review_num_s);
        news_favrite_icon = (ImageView) rootview.findViewById(R.id.news_favrite_icon);
        news_favrite_icon_s = (ImageView) rootview.findViewById(R.id.news_favrite_icon_s);

        default_img = (RelativeLayout) rootview.findViewById(R.id.default_img);
        header_content = (RelativeLayout) rootview.findViewById(R.id.header_content);
        header_img = (ImageView) rootview.findViewById(R.id.header_img);
        header_title = (TextView) rootview.findViewById(R.id.header_title);
        news_detial_scrol = (ScrollView) rootview.findViewById(R.id.news_detial_scrol);
        share_panel = (PQDShareView) rootview.findViewById(R.id.share_panel);

        tip_server_error = (LinearLayout) rootview.findViewById(R.id.tip_server_error);
        //阅读文章评论入口
        news_comment.setVisibility(View.VISIBLE);
        news_comment_s.setVisibility(View.VISIBLE);
        //阅读文章收藏入口
        news_favrite.setVisibility(View.INVISIBLE);
        news_favrite_s.setVisibility(View.INVISIBLE);


        CommonUtils.setHFontFace(header_title);
        CommonUtils.setYFontFace(news_review_num,news_review_num_s);
        return rootview;
    }
    /**
     * 首次加载可见时加载
     */
    public void loadfirst() {
        // Resends the same request, and the result comes back through the callback built in
        // initdata; taskArticle is only set once onCreateView has run.
        taskArticle.excute(READ_ID);
    }

    private void initdata() {
        //获取新闻详细的的回调接口
        taskArticle = new PQDReadingContentDetialHGetRequest(getActivity(), new PQDReadingContentDetialHGetRequest.RInterface() {
            @Override
            public void onsucess(PQDReadingArticleBodyRootModel data) {
                // A successful load clears any retry tip left by an earlier failure.
                if (tip_server_error.getVisibility() == View.VISIBLE)
                    tip_server_error.setVisibility(View.INVISIBLE);
                newsdata = data;
                updateinfo();
            }

            @Override
            public void onfault(String errcode, String msg) {
                // Error code "-2" shows the tappable retry tip instead of a toast; other errors
                // show a toast only when msg is non-empty.
                if ("-2".equals(errcode)) {
                    if (tip_server_error.getVisibility() != View.VISIBLE)
                        tip_server_error.setVisibility(View.VISIBLE);
                } else if (msg != null && !"".equals(msg))
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
        taskArticle.excute(READ_ID);
    }

    private void initlistener() {
        // 错误状态的监听
        tip_server_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the tip and resends the request; the reply goes to the same callback as
                // the first load.
                tip_server_error.setVisibility(View.INVISIBLE);
                taskArticle.excute(READ_ID);
            }
        });

        // 触屏监听
        news_detial_scrol.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch on the scroll view reveals the "_s" menu copy.
                if (news_bottom_menu_s.getVisibility() != View.VISIBLE) {
                    news_bottom_menu_s.setVisibility(View.VISIBLE);
                }
                // On lift, the distance from old_t decides the menu state; for example, lifting at
                // Y = 400 with old_t = 300 gives dy = 100, which shows a hidden menu. canSetOldVal
                // is then set so the next move records a new start point.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //==============手动响应ACTION_UP========================
                    showMenuByDy((int) event.getY() - old_t);
                    canSetOldVal = true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (canSetOldVal) {
                        old_l = (int) event.getX();
                        old_t = (int) event.getY();
                        canSetOldVal = false;
                    }

                    // During a move, only drags of more than 60 px from the start point change the
                    // menu, so small jitters leave it alone.
                    if (Math.abs(event.getY() - old_t) > 60 ) {
                        showMenuByDy((int) event.getY() - old_t);
                    }
                }

                // Header stretch: a downward pull while the scroll view is at its top enlarges
                // header_content.
                ViewGroup.LayoutParams lp = header_content.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        mScaling = false;
                        // Lifting the finger ends the stretch and animates the header back to its
                        // resting height.
                        replyImage();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Until a stretch starts, every move at scrollY 0 resets the start point;
                        // if the view is scrolled down, the event falls through to the normal
                        // scroll.
                        if (!mScaling) {
                            if (news_detial_scrol.getScrollY() == 0) {
                                mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                            } else {
                                break;
                            }
                        }
                        // The 0.6 factor damps the pull; with a 1080 px wide screen and a finger
                        // 100 px below the start, distance = 60 and height = (1080 + 60) * 9 / 16
                        // = 641.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
                        if (distance < 0) { // 当前位置比记录位置要上方则不做任何变化，正常返回
                            break;
                        }

                        mScaling = true;

                        lp.width = metric.widthPixels;
                        lp.height = (metric.widthPixels + distance) * 9 / 16;

                        header_content.setLayoutParams(lp);
                        // Returning true consumes the move, so the ScrollView does not scroll
                        // while the header stretches; every other path returns false and scrolling
                        // goes on as usual.
                        return true;
                }
                return false;
            }
        });

        View.OnClickListener news_backOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the WebView before the activity finishes.
                news_webview.onPause();
                // A non-empty push value in PQDConstant marks a push launch: the app's entry
                // activity is started if PQDConstant.appIsOpen is false, and the value is cleared
                // so later back presses take the plain finish path.
                if(!"".equals(PQDConstant.UmengPushValue)){
                    if(!PQDConstant.appIsOpen){
                        startAnotherApp(packageName);
                    }
                    PQDConstant.UmengPushValue="";
                    getActivity().finish();
                }else {
                    getActivity().finish();
                }
            }
        };

        news_back.setOnClickListener(news_backOnClickListener);
        news_back_s.setOnClickListener(news_backOnClickListener);

        View.OnClickListener news_shareOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share buttons open the same panel.
                share_panel.showpanel();
            }
        };

        news_share.setOnClickListener(news_shareOnClickListener);
        news_share_s.setOnClickListener(news_shareOnClickListener);

        // WebView的滚动回调，根据滚动量显示/隐藏菜单栏
        news_webview.setOnScrollChangedCallback(new PQDNewsWebView.OnScrollChangedCallback() {
            // The callback's dy gets a harder rule than showMenuByDy: anything at or below 0 hides
            // the menu, and only dy above 50 shows it.
            @Override
            public void onScroll(int dx, int dy) {

                // 现在菜单是隐藏状态
                // 滚动量高过一个阀值
                if (dy > 50 && !MENU_IS_SHOW) {
                    MENU_IS_SHOW = true;
                    showmenupanel(true);
                }
                // 现在菜单是显示状态
                // 滚动量不大于0
                if (dy <= 0 && MENU_IS_SHOW) {
                    MENU_IS_SHOW = false;
                    showmenupanel(false);
                }
            }
        });

        //进入评论，切换页面项到评论列表页
        View.OnClickListener news_commentOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host activity's pager to page 1 for the comment list; the two
                // supported host types are checked in turn, and under any other host the click
                // does nothing.
                if (getActivity() instanceof PQDNewsDetialActivity) {
                    PQDNewsDetialActivity ac = (PQDNewsDetialActivity) getActivity();
                    ac.setpager(1);
                }

                if (getActivity() instanceof PQDReadingArticleDetailActivity) {
                    PQDReadingArticleDetailActivity ac = (PQDReadingArticleDetailActivity) getActivity();
                    ac.setpager(1);
                }
            }
        };

        news_comment.setOnClickListener(news_commentOnClickListener);
        news_comment_s.setOnClickListener(news_commentOnClickListener);
    }


    /**
     * 滚动一定距离自动显示/隐藏底部菜单栏
     * @param dy
     */
    public void showMenuByDy(int dy){
        // Rules: dy above 50 shows a hidden menu, negative dy hides a shown one, and dy of 0, a
        // lift with no movement from old_t, toggles it. Values from 1 to 50 change nothing.
        if (dy > 50 && !MENU_IS_SHOW) {
            MENU_IS_SHOW = true;
            showmenupanel(true);
        }
        if (dy < 0 && MENU_IS_SHOW) {
            MENU_IS_SHOW = false;
            showmenupanel(false);
        }

        if(dy==0){
            if(MENU_IS_SHOW){
                MENU_IS_SHOW=false;
                showmenupanel(false);
            }else {
                MENU_IS_SHOW = true;
                showmenupanel(true);
            }
        }
    }


    /* 上滑回弹动画 */
    public void replyImage()
    {
        // Animates the header height from its current value back to width * 9 / 16 over 200 ms,
        // while the width snaps to the screen width on the first frame. For example, h = 641 and
        // newH = 607 give 624 at cVal 0.5.
        final ViewGroup.LayoutParams lp = header_content.getLayoutParams();
        final float f = header_content.getLayoutParams().width;
        final float h = header_content.getLayoutParams().height;


        final float newW = metric.widthPixels;
        // Integer arithmetic runs before the float conversion, so 1080 * 9 / 16 gives 607, not
        // 607.5.
        final float newH = metric.widthPixels * 9 / 16;


        final ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float cVal = (Float) animation.getAnimatedValue();
                lp.width = (int) newW;

                lp.height = (int) (h - (h - newH) * cVal);
                header_content.setLayoutParams(lp);
            }
        });
        anim.start();

    }

    private void updateinfo() {

        // The header area is hidden once content arrives; the touch handler still resizes its
        // layout params.
        header_content.setVisibility(View.GONE);

        //新闻内容
        news_webview.loadDataWithBaseURL(null, newsdata.getData().getBody(), "text/html", "utf-8", null);

        // The placeholder image is hidden as soon as the body starts loading.
        default_img.setVisibility(View.INVISIBLE);

        // Both comment counters show the same value from the response.
        news_review_num.setText(newsdata.getData().getComment_count());
        news_review_num_s.setText(newsdata.getData().getComment_count());

        // The share image is replaced only when the response has one, so an earlier value stays
        // otherwise.
        if (newsdata.getData().getImage() != null) {
            PQDConstant.ShareImageUrl = newsdata.getData().getImage();
        }
        PQDConstant.ShareTitleString = newsdata.getData().getTitle();
        PQDConstant.ShareContent = newsdata.getData().getDescription();
        PQDConstant.ShareLinkUrl = newsdata.getData().getShare_url();


        // The main bottom menu appears only after content has loaded.
        if(news_bottom_menu.getVisibility()!=View.VISIBLE)
            news_bottom_menu.setVisibility(View.VISIBLE);
    }

    /**
     * true slides the menu up from one own-height below into place and makes it visible at the
     * start; false slides it down by its own height and sets it GONE at the end. Both slides take
     * 500 ms.
     */
    private void showmenupanel(boolean bool) {
        if (bool) {
            TranslateAnimation tani = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            tani.setDuration(500);
            news_bottom_menu.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    news_bottom_menu.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After clearAnimation, laying the view out again at its current bounds fixes
                    // it in the final position the animation reached.
                    int left = news_bottom_menu.getLeft();
                    int top = news_bottom_menu.getTop();
                    int width = news_bottom_menu.getWidth();
                    int height = news_bottom_menu.getHeight();
                    news_bottom_menu.clearAnimation();
                    news_bottom_menu.layout(left, top, left + width, top +height );
                }
            });
        } else {
            TranslateAnimation tani = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f
            );

            tani.setDuration(500);
            news_bottom_menu.startAnimation(tani);

            tani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    news_bottom_menu.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser || news_webview==null)return;

    }

    /**
     * 启动其他apk
     */
    public void startAnotherApp(String packageName) {
        // getPackageInfo throws when the package is missing; the catch prints the exception and
        // nothing is launched.
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                return;
            }
            // Builds an explicit intent to the named welcome activity inside that package, with
            // the ACTION_VIEW action.
            ComponentName componentName = new ComponentName(packageName,
                    "com.melnedor.activity.PQDWelcomeTestActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*--------------------------------------------------接口--------------------------------------------------------*/
    /**
     * 根据Id,刷新页面中的评论总数。
     */
    public void uptCommentCount() {
        // Sends a separate request that refreshes only the comment counts; failures are ignored
        // and the rest of the page is left untouched.
        PQDReadingContentDetialHGetRequest model = new PQDReadingContentDetialHGetRequest(this.getActivity(), new PQDReadingContentDetialHGetRequest.RInterface() {
            @Override
            public void onsucess(PQDReadingArticleBodyRootModel data) {
                // Null checks on each level guard against a partial response before any counter is
                // updated.
                if(data!=null && data.getData()!=null && data.getData().getComment_count()!=null){
                    //这个值存有多少条评论
                    news_review_num.setText(data.getData().getComment_count());
                    news_review_num_s.setText(data.getData().getComment_count());
                    // contentid + "" turns the id into a String key, and the same count is stored
                    // in both shared maps.
                    PQDConstant.COUNT_NUM_READ.put(data.getData().getContentid()+"",data.getData().getComment_count());
                    PQDConstant.COUNT_NUM_READ_SINGLE.put(data.getData().getContentid()+"",data.getData().getComment_count());
                }
            }
            @Override
            public void onfault(String errcode, String msg) {

            }
        });
        model.excute(READ_ID);
    }
}
