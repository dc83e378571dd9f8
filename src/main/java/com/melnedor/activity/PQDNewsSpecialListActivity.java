/*
 * Shows one news special (专题) as a list under a sticky header that collapses as the list scrolls.
 * onCreate builds the request URL from the special id, then doRequest fetches the JSON with
 * finalHttp. A successful response is cached in preferences, bound to a PQDNewSpecialListAdapter
 * and copied into the static share fields in PQDConstant. A failed request falls back to that
 * cache or to an empty-state panel. The share panel slides in and out, and each of its icons
 * passes the static share fields to a platform through PQDUmengRecommendFriendShare or to the
 * clipboard.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.adapters.PQDNewSpecialListAdapter;
import com.melnedor.activity.analytic.PQDNewSpecialRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.stikkyheader.StikkyHeaderBuilder;
import com.qdxwView.stikkyheader.StikkyHeaderListView;
import com.qdxwView.stikkyheader.animator.AnimatorBuilder;
import com.qdxwView.stikkyheader.animator.HeaderStikkyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PQDNewsSpecialListActivity extends PQDBaseActivity {

    @ViewInject(id = R.id.activity_user_special_list_layout_list)
    ListView activity_user_special_list_layout_list;

    @ViewInject(id = R.id.activity_user_special_list_layout_back)
    ImageView backBtn;

    @ViewInject(id = R.id.activity_user_special_list_layout_share)
    ImageView activity_user_special_list_layout_share;

    /**
     * Replaced with a new adapter on each successful load or cache fallback, never updated in
     * place.
     */
    PQDNewSpecialListAdapter mAdapter;
    StikkyHeaderListView slHeaderListView;

    /**
     * Parsed response for the current special, shared by the network and cache paths; it stays
     * null until one of them parses data.
     */
    public PQDNewSpecialRoot newsSpecialRoot;
    @ViewInject(id = R.id.activity_subscribe_webview_layout_ImageView)
    ImageView dialog_process_layout_layout_ImageView;
    @ViewInject(id = R.id.dialog_process_layout_title_TextView)
    TextView dialog_process_layout_title_TextView;
    @ViewInject(id = R.id.dialog_process_layout_desc_title_TextView)
    TextView dialog_process_layout_desc_title_TextView;

    @ViewInject(id = R.id.activity_user_special_list_layout_header_ImageView)
    ImageView headImg;
    @ViewInject(id = R.id.activity_user_special_list_layout_titlename)
    TextView titleTxt;
    @ViewInject(id = R.id.fragment_local_layout_network_toast_TextView)
    TextView fragment_local_layout_network_toast_TextView;

    @ViewInject(id = R.id.fragment_local_layout_ad_default_imageView)
    ImageView fragment_local_layout_ad_default_imageView;

    @ViewInject(id = R.id.fragment_local_layout_default_process)
    RelativeLayout fragment_local_layout_default_process;
    @ViewInject(id = R.id.btn_news_loading)
    Button fragment_local_layout_default_Button;
    @ViewInject(id = R.id.activity_user_special_list_layout_header)
    FrameLayout header;
    /**
     * Special id taken from the intent extra or the push value and appended to the request URL; it
     * stays null if neither source supplies one.
     */
    String userid;
    String interfaceString;
    /**
     * Package passed to startAnotherApp when leaving a push-opened screen while
     * PQDConstant.appIsOpen is false.
     */
    private String packageName = "com.melnedor.activity";
    @ViewInject(id = R.id.share_panel_RelativeLayout)
    RelativeLayout share_panel_RelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_special_list_layout);
        PushAgent.getInstance(this).onAppStart();
        // -1 means the extra was absent; for example SPECIAL_ID 42 makes userid "42".
        int special = getIntent().getIntExtra("SPECIAL_ID", -1);
        if (special != -1) {
            userid = special + "";
        }
        // A non-empty push value takes priority over the intent extra, so a screen opened from a
        // push notification loads the pushed special.
        if (!"".equals(PQDConstant.UmengPushValue)) {
            userid = PQDConstant.UmengPushValue;
        }

        // The header is looked up inside the first child of the content root and can shrink to
        // 50dp, converted to pixels for the current density, while nicknameAnimater drives the
        // fade.
        slHeaderListView = (StikkyHeaderListView) StikkyHeaderBuilder.stickTo(activity_user_special_list_layout_list)
                .setHeader(R.id.activity_user_special_list_layout_header, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0))
                .minHeightHeader(CommonUtils.dip2px(this, 50)).animator(new nicknameAnimater()).build();
        // initview must run before the listeners below are attached, because it assigns the share
        // icon fields those listeners use.
        initview();
        application = (PQDApplication) getApplicationContext();

        // The id is appended directly to the interface prefix, so the request must follow the
        // userid resolution above.
        interfaceString = PQDInterFaceConstant.PQDNewSpecialInterface + userid;
        doRequest();

        /**
         * 返回键
         */
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When opened from a push, the push value is cleared so later screens fall back to
                // intent extras, and startAnotherApp runs first if the app was not already open.
                if (!"".equals(PQDConstant.UmengPushValue)) {
                    if (!PQDConstant.appIsOpen) {
                        startAnotherApp(packageName);
                    }
                    PQDConstant.UmengPushValue = "";
                    finish();
                } else {
                    finish();
                }

            }
        });

        /** 分享 */
        activity_user_special_list_layout_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // true slides the panel up from below; share_close passes false to slide it back
                // down.
                showsharepanel(true);
            }
        });
        /** 微信朋友圈分享 */
        share_weixin_circle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each share handler reads the PQDConstant share title, content, link and image,
                // which are filled only after a successful load.
                new PQDUmengRecommendFriendShare(PQDNewsSpecialListActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);

            }
        });
        /** 微信分享 */
        share_weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new PQDUmengRecommendFriendShare(PQDNewsSpecialListActivity.this, SHARE_MEDIA.WEIXIN);

            }
        });
        /** qq分享 */
        share_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new PQDUmengRecommendFriendShare(PQDNewsSpecialListActivity.this, SHARE_MEDIA.QQ);

            }
        });
        /** qq空间分享 */
        share_qq_space.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new PQDUmengRecommendFriendShare(PQDNewsSpecialListActivity.this, SHARE_MEDIA.QZONE);

            }
        });
        /** 新浪微博分享 */
        share_sina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new PQDUmengRecommendFriendShare(PQDNewsSpecialListActivity.this, SHARE_MEDIA.SINA);

            }
        });
        /** 复制分享 */
        share_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Copies the share link set in onSuccess; before a successful load this is
                // whatever value PQDConstant held.
                PQDCommonUtils.copytoClipBoard(PQDNewsSpecialListActivity.this, PQDConstant.ShareLinkUrl);

            }
        });
        /** 短信分享 */
        share_sms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new PQDUmengRecommendFriendShare(PQDNewsSpecialListActivity.this, SHARE_MEDIA.SMS);

            }
        });
        /** 邮箱分享 */
        share_email.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new PQDUmengRecommendFriendShare(PQDNewsSpecialListActivity.this, SHARE_MEDIA.EMAIL);

            }
        });
        /** 关闭分享 */
        share_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showsharepanel(false);

            }
        });

    }

    /**
     * System headers are added to finalHttp before each request. Both callbacks run on the UI
     * thread, which lets them change views directly.
     */
    private void doRequest() {
        CommonUtils.addHttpSysHeader(PQDNewsSpecialListActivity.this, application, finalHttp);
        finalHttp.get(interfaceString, new AjaxCallBack<String>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // The cached copy lives under "专题:" plus the application's special id, not userid.
                // The cache is used only when the network environment string equals "null".
                fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
                // 无网络时使用缓存的数据
                if (!"".equals(PQDPreferencesMethod.getNetWorkUserData(PQDNewsSpecialListActivity.this, "专题:" + application.getNewSpecialID()))
                        && "null".equals(application.getNetworkEnvironment())) {
                    // The network toast tells the user that cached content is shown, and the
                    // loading panel is hidden before parsing.
                    fragment_local_layout_network_toast_TextView.setVisibility(View.VISIBLE);
                    fragment_local_layout_network_toast_TextView.setTypeface(PQDConstant.hFontFace);
                    fragment_local_layout_default_process.setVisibility(View.GONE);
                    String jsonString = PQDPreferencesMethod.getNetWorkUserData(PQDNewsSpecialListActivity.this, "专题:" + application.getNewSpecialID());
                    try {
                        newsSpecialRoot = GsonEx.fromJson(jsonString, PQDNewSpecialRoot.class);
                    } catch (Exception e) {
                        // Corrupt cached JSON is treated like a missing cache.
                        newsSpecialRoot = null;
                    }
                    // An unusable cache shows the default panel again and skips the adapter,
                    // header image and title. The share fields and header visibility are left
                    // unchanged on this path.
                    if (newsSpecialRoot == null || newsSpecialRoot.getData() == null) {
                        fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                        return;
                    }
                    mAdapter = new PQDNewSpecialListAdapter(PQDNewsSpecialListActivity.this, newsSpecialRoot);
                    activity_user_special_list_layout_list.setAdapter(mAdapter);

                    PQDConstant.finalBitmap.display(headImg, newsSpecialRoot.getData().getImage());

                    titleTxt.setText(newsSpecialRoot.getData().getTitle());

                } else if ("".equals(PQDPreferencesMethod.getNetWorkUserData(PQDNewsSpecialListActivity.this, "专题:" + application.getNewSpecialID()))
                        && "null".equals(application.getNetworkEnvironment())) {
                    // No cache and no network: the default panel keeps its layout text and only
                    // gets the custom typeface.
                    fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                    dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                    dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
                } else {
                    // The network is reported present but the request still failed, so an
                    // empty-state message is shown instead of an offline one.
                    fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                    dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
                    dialog_process_layout_title_TextView.setText("暂无内容");
                    dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
                    dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                    dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
                }

            }

            @Override
            public void onSuccess(String t) {

                try {
                    // The raw response is stored before parsing, so any response that reaches
                    // onSuccess replaces the cached copy, even one that later fails to parse.
                    header.setVisibility(View.VISIBLE);
                    PQDPreferencesMethod.setNetWorkUserData(PQDNewsSpecialListActivity.this, "专题:" + application.getNewSpecialID(), t);
                    fragment_local_layout_network_toast_TextView.setVisibility(View.GONE);
                    fragment_local_layout_default_Button.setVisibility(View.GONE);
                    // If parsing fails or getData() returns null, the NullPointerException from
                    // the calls below jumps to the catch block, leaving the views set above as
                    // they are.
                    newsSpecialRoot = GsonEx.fromJson(t, PQDNewSpecialRoot.class);
                    fragment_local_layout_ad_default_imageView.setVisibility(View.VISIBLE);
                    mAdapter = new PQDNewSpecialListAdapter(PQDNewsSpecialListActivity.this, newsSpecialRoot);

                    activity_user_special_list_layout_list.setAdapter(mAdapter);
                    PQDConstant.finalBitmap.display(headImg, newsSpecialRoot.getData().getImage());

                    titleTxt.setText(newsSpecialRoot.getData().getTitle());
                    // Drawing cache is enabled on the header image, which keeps its rendered
                    // bitmap available to later readers of the view.
                    headImg.setDrawingCacheEnabled(true);

                    // These static fields are the only source the share handlers read, so they
                    // reflect the most recently loaded special across the app.
                    PQDConstant.ShareTitleString = newsSpecialRoot.getData().getTitle();
                    PQDConstant.ShareContent = newsSpecialRoot.getData().getDescription();
                    PQDConstant.ShareLinkUrl = newsSpecialRoot.getData().getShare_url();
                    PQDConstant.ShareImageUrl = newsSpecialRoot.getData().getImage();
                } catch (Exception e) {
                    // Shows the same empty state as an unreachable-server failure and hides the ad
                    // placeholder that was made visible above.
                    fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                    dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
                    dialog_process_layout_title_TextView.setText("暂无内容");
                    dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
                    dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                    fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
                    dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);

                }
            }

        });

    }

    /**
     * Header animator used by StikkyHeaderBuilder; its builder fades the red background view
     * inside the header, with 1.0F as the fade value, as the list scrolls the header toward its
     * minimum height.
     */
    class nicknameAnimater extends HeaderStikkyAnimator {

        @Override
        public AnimatorBuilder getAnimatorBuilder() {

            // The view is found under getHeader(), so it must be a descendant of the header
            // FrameLayout.
            View viewToFade = getHeader().findViewById(R.id.activity_user_special_list_layout_red_bg);
            AnimatorBuilder animatorBuilder = AnimatorBuilder.create().applyFade(viewToFade, 1.0F);
            return animatorBuilder;
        }

    }

    /**
     * Binds the share panel icons and labels by id and gives every label the shared typeface from
     * PQDConstant.
     */
    private void initview() {

        // These views are assigned by findViewById here rather than by @ViewInject.
        share_weixin_circle = (ImageView) findViewById(R.id.share_weixin_circle);
        share_weixin = (ImageView) findViewById(R.id.share_weixin);
        share_qq = (ImageView) findViewById(R.id.share_qq);
        share_qq_space = (ImageView) findViewById(R.id.share_qq_space);
        share_sina = (ImageView) findViewById(R.id.share_sina);
        share_copy = (ImageView) findViewById(R.id.share_copy);
        share_sms = (ImageView) findViewById(R.id.share_sms);
        share_email = (ImageView) findViewById(R.id.share_email);
        share_close = (ImageView) findViewById(R.id.share_close);
        share_weixin_circle_text = (TextView) findViewById(R.id.share_weixin_circle_text);
        share_weixin_text = (TextView) findViewById(R.id.share_weixin_text);
        share_qq_text = (TextView) findViewById(R.id.share_qq_text);
        share_qq_space_text = (TextView) findViewById(R.id.share_qq_space_text);
        share_sina_text = (TextView) findViewById(R.id.share_sina_text);
        share_copy_text = (TextView) findViewById(R.id.share_copy_text);
        share_sms_text = (TextView) findViewById(R.id.share_sms_text);
        share_email_text = (TextView) findViewById(R.id.share_email_text);

        // PQDConstant.hFontFace is applied as is; a null typeface would leave the labels in the
        // default font.
        share_weixin_circle_text.setTypeface(PQDConstant.hFontFace);
        share_weixin_text.setTypeface(PQDConstant.hFontFace);
        share_qq_text.setTypeface(PQDConstant.hFontFace);
        share_qq_space_text.setTypeface(PQDConstant.hFontFace);
        share_sina_text.setTypeface(PQDConstant.hFontFace);
        share_copy_text.setTypeface(PQDConstant.hFontFace);
        share_sms_text.setTypeface(PQDConstant.hFontFace);
        share_email_text.setTypeface(PQDConstant.hFontFace);
    }

    /**
     * Slides the share panel vertically by its own height in 500 ms, from fully below its place to
     * 0 when showing and from 0 to fully below when hiding.
     */
    private void showsharepanel(boolean isfrombottomtop) {
        if (isfrombottomtop) {
            // RELATIVE_TO_SELF with a Y start of 1 starts the panel one full panel height below
            // its place; for a 300 px panel it moves from +300 to 0.
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            tani.setDuration(500);
            share_panel_RelativeLayout.startAnimation(tani);
            // The listener is attached right after startAnimation; it still gets onAnimationStart,
            // because the animation begins on the next drawn frame.
            tani.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    // The panel becomes visible only when the animation begins, so it never
                    // flashes at its final spot before sliding.
                    share_panel_RelativeLayout.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    int left = share_panel_RelativeLayout.getLeft();
                    int top = share_panel_RelativeLayout.getTop();
                    int width = share_panel_RelativeLayout.getWidth();
                    int height = share_panel_RelativeLayout.getHeight();
                    // Clearing the animation and re-laying out at the same bounds leaves the panel
                    // fixed at its final position once the animation ends.
                    share_panel_RelativeLayout.clearAnimation();
                    share_panel_RelativeLayout.layout(left, top, left + width, top + height);
                }
            });
        } else {
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            tani.setDuration(500);
            share_panel_RelativeLayout.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    // The panel becomes GONE only after sliding out; hiding it earlier would cut
                    // the animation short.
                    share_panel_RelativeLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same exit as the back icon, including clearing the push value, before
        // falling through to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!"".equals(PQDConstant.UmengPushValue)) {
                if (!PQDConstant.appIsOpen) {
                    startAnotherApp(packageName);
                }
                PQDConstant.UmengPushValue = "";
                finish();
            } else {
                finish();
            }
        }
        // 屏蔽菜单键
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 友盟统计
     */

    public void onResume() {
        super.onResume();
        // Session tracking with MobclickAgent must be paired with the onPause call below for each
        // visit to be counted.
        MobclickAgent.onResume(this);

    }

    /**
     * 友盟统计
     */

    public void onPause() {
        super.onPause();
        // Ends the MobclickAgent session opened in onResume.
        MobclickAgent.onPause(this);

    }

}
