/*
 * Shows a full-screen, swipeable gallery of the image URLs held by the application object, opening
 * at the position passed in the launching intent. onCreate reads that position, binds views,
 * attaches the pager, and then posts a message so the handler fills in the "current / total"
 * counter. Page changes, taps on a photo or on the pager, and the back key all end the activity. A
 * save button hands the URL of the selected image to a network image view.
 */
package com.melnedor.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.melnedor.activity.views.PQDNetImageView;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

public class PQDPicDetailActivity extends PQDBaseActivity {

    private ViewPager mViewPager;
    private String post_tuji_position;
    private Context mContext;
    private TextView pageIndex, pic_page_now, pic_page_all;// 多少页，
    /**
     * Static, and assigned in findViewById; the adapter and the handler read the URL list through
     * it.
     */
    static PQDApplication app;
    private PQDNetImageView mNetImageView;
    /**
     * One-based index of the selected page, set by the page-change listener and shown by handler
     * message 1.
     */
    public int current_page;
    /**
     * Holds the touch action codes seen so far, one digit per event.
     */
    String action_r = "";
    /**
     * One-based form of the starting position, so an extra of "3" is shown as 4.
     */
    public int post_tuji_position_int;

    private ImageView tv_save_imageView;
    private String imgUrl;

    RelativeLayout root_panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);

        PQDActivityManager.getInstance().addActivity(this);
        // Must run before initViewPager, which parses post_tuji_position to choose the first page.
        receiveParam();
        // Sets app, which the adapter's getCount needs as soon as it is attached.
        findViewById();
        initViewPager();
        Message msg = new Message();
        msg.what = 2;
        mHandler.sendMessage(msg);
    }

    /**
     * Message 1 shows the page after a swipe, 2 shows the starting page and the total, and 3
     * closes the activity.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    pic_page_now.setText("" + current_page);
                    break;
                case 2:
                    pic_page_now.setText("" + post_tuji_position_int);
                    // The leading slash joins pic_page_now to form a display such as "4/10".
                    pic_page_all.setText("/" + app.getWebViewImageUrlList().size());
                    break;
                case 3:
                    PQDPicDetailActivity.this.finish();
                    break;

                default:
                    break;
            }
        }
    };

    private void findViewById() {
        mViewPager = (ViewPager) this.findViewById(R.id.vp_photo);
        tv_save_imageView = (ImageView) this.findViewById(R.id.tv_save_imageView);

        pic_page_now = (TextView) this.findViewById(R.id.pic_page_now);
        pic_page_all = (TextView) this.findViewById(R.id.pic_page_all);
        root_panel = (RelativeLayout) this.findViewById(R.id.root_panel);
        app = (PQDApplication) getApplication();
    }

    private void initViewPager() {
        mViewPager.setAdapter(new ViewPagerAdapter(this));
        // The stored position is zero-based, matching the pager's item index.
        mViewPager.setCurrentItem(Integer.valueOf(post_tuji_position));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Kept in sync so the save button takes the URL of the page now shown.
                post_tuji_position = String.valueOf(position);
                // position is zero-based, so the first page reads "1/N".
                pageIndex.setText(position + 1 + "/" + app.getWebViewImageUrlList().size());
                current_page = position + 1;
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tap (down followed by up) on the pager closes the activity
        mViewPager.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_DOWN adds "0" and ACTION_UP adds "1", so a down directly followed by an
                // up leaves "01" at the end; any move event adds "2" in between, which stops a
                // swipe from matching.
                action_r += event.getAction();
                if (action_r.length() >= 2 && "01".equals(action_r.substring(action_r.length() - 2, action_r.length()))) {
                    action_r = "";
                    PQDPicDetailActivity.this.finish();
                }
                // Returning false lets the pager still handle the event, so swiping keeps working.
                return false;
            }
        });
    }

    /**
     * 接收参数
     */
    private void receiveParam() {
        // The extra must be a String holding an integer; a missing extra or a non-numeric value
        // throws here.
        post_tuji_position = (String) getIntent().getExtras().get("imagePosition");
        post_tuji_position_int = Integer.parseInt(post_tuji_position) + 1;
    }

    /**
     * 返回上一页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed and does nothing.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 友盟统计部分
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(PQDPicDetailActivity.this);
        StatService.onResume(PQDPicDetailActivity.this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(PQDPicDetailActivity.this);
        StatService.onPause(PQDPicDetailActivity.this);
    }

    class ViewPagerAdapter extends PagerAdapter {
        public ViewPagerAdapter(Context context) {
            // Stores the context in the activity's field, not in the adapter.
            mContext = context;
        }

        @Override
        public int getCount() {
            return app.getWebViewImageUrlList().size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_pic_detail_item, container, false);
            try {
                final SimpleDraweeViewEx photoView = (SimpleDraweeViewEx) view.findViewById(R.id.iv_pic_detail);
                TextView photoDesc = (TextView) view.findViewById(R.id.tv_pic_desc);

                // Both fields are overwritten each time a page is inflated, so they refer to the
                // page created most recently.
                mNetImageView = (PQDNetImageView) view.findViewById(R.id.niv_test);
                pageIndex = (TextView) view.findViewById(R.id.tv_page_index);
                photoDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
                pageIndex.setText(position + 1 + "/" + app.getWebViewImageUrlList().size());
                photoView.getHierarchy().setPlaceholderImage(null);
                photoView.setUrl((String) app.getWebViewImageUrlList().get(position));

                // Sets the listener again for each new page, replacing the one set before.
                tv_save_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imgUrl = (String) app.getWebViewImageUrlList().get(Integer.valueOf(post_tuji_position));
                        mNetImageView.setImageUrl(imgUrl, mContext);
                    }
                });

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message msg = new Message();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }
                });
                if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    // The disk cache path is set only when external storage is mounted.
                    app.getFinalBitmap().configDiskCachePath(PQDCommonUtils.getSDPath() + "qdqss_down_file"); // 设置缓存路径
                }
                container.addView(view, ViewPager.LayoutParams.FILL_PARENT,
                        ViewPager.LayoutParams.FILL_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, so a plain identity check is enough.
            return view == object;
        }
    }
}
