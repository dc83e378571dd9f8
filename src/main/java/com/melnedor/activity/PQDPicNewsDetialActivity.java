/*
 * Shows one picture-gallery news item in a swipeable pager, with page counters, a caption panel,
 * and share, favourite, comment and save actions. onCreate picks the item id (the intent extra,
 * replaced by a pending push value if there is one), binds the views, wires the listeners and then
 * fires the detail request. A successful response is stored in pdata, which the adapter, the page
 * listener and the save and favourite handlers all read. It also fills the static share fields in
 * PQDConstant. Taps on the pager or the caption toggle the caption panel with alpha animations,
 * and onResume fetches the item again only to refresh its comment count.
 */
package com.melnedor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.analytic.PQDReadingFavouriteModel;
import com.melnedor.activity.analytic.PQDPicContentData;
import com.melnedor.activity.analytic.PQDPicContentDataRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDFavoriteHGetRequest;
import com.melnedor.activity.http.PQDPicNewsDetialHGetRequest;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.melnedor.activity.views.BounceBackViewPager;
import com.melnedor.activity.views.PQDNetImageView;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

public class PQDPicNewsDetialActivity extends PQDBaseActivity {
	private BounceBackViewPager mViewPager;
	private TextView pic_page_all, pic_page_all_bottom;
	private TextView pic_page_now, pic_page_now_bottom;
	PQDPicNewsDetialHGetRequest task_picnews;
	ViewPagerAdapter adapter;
	private ImageView tv_save_imageView;
	private Context mContext;
	private PQDNetImageView mNetImageView;
	private String imgUrl;

	RelativeLayout pics_back,pics_share, pics_favrite, pics_comment;
	PQDFavoriteHGetRequest taskFavor;
	PQDPicContentData pdata;
	ImageView pics_favrite_icon;
	PQDShareView share_panel;
	TextView pics_des_txt;
	RelativeLayout pics_menu;
	RelativeLayout ani_panel;
	LinearLayout pic_page_panel, pic_page_panel_bottom;
	ScrollView pics_des;
	AlphaAnimation aani, aani2;
	/**
	 * Kept as a string because it is passed both as the request parameter and as the comment-list
	 * extra.
	 */
	String NEWS_ID = "1";
	/**
	 * Starts true, so the first tap the touch listeners detect hides the caption panel.
	 */
	boolean b_SHOW_DES = true;
	/**
	 * Each buffer collects the MotionEvent action codes as decimal digits for one touch target.
	 */
	String action_r = "", action_r2 = "";
	TextView comment_txt;
	ImageView logo_img_pics;
	
	@ViewInject(id = R.id.tv_back_imageView)
	
	private String packageName = "com.melnedor.activity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_news_detial_layout);	
		 // getIntExtra returns an int, so a missing extra gives the string "1" and any other id
		 // gives its digits.
		 NEWS_ID =  ""+getIntent().getIntExtra("NEWS_ID", 1);
		 if(NEWS_ID == null)
			 NEWS_ID = "1";
			// A non-empty push value replaces the intent id, so a screen opened from a
			// notification loads the pushed item.
			if(!"".equals(PQDConstant.UmengPushValue))
			 NEWS_ID = PQDConstant.UmengPushValue;
		PQDActivityManager.getInstance().addActivity(this);
		findViewById();
		initlistener();
		// Runs after findViewById because the request callbacks write into the bound views.
		inittask();
	}

	private void inittask() {
		task_picnews = new PQDPicNewsDetialHGetRequest(this,
				new PQDPicNewsDetialHGetRequest.RInterface() {

					@Override
					public void onsucess(PQDPicContentDataRoot data) {
						// pdata must be set before initViewPager, because the adapter's getCount
						// reads pdata.getImages().
						pdata = data.getData();
						// The pager and labels are filled only when the image list is non-empty.
						// Otherwise the screen stays unchanged and no message is shown.
						if (data.getData().getImages() != null
								&& data.getData().getImages().size() > 0) {
							initViewPager();							
							// The share image is the item's cover image if it is non-empty, else
							// the first picture.
							if(data.getData().getImage() != null && !"".equals(data.getData().getImage()))
								PQDConstant.ShareImageUrl = data.getData().getImage();
							else
								PQDConstant.ShareImageUrl = data.getData().getImages().get(0).getImage();
							// The share text falls back from the description to the first
							// picture's note, then to the title.
							if (data.getData().getDescription() != null
									&& !"".equals(data.getData().getDescription()))
								PQDConstant.ShareContent = data.getData()
										.getDescription();
							else
								if (data.getData().getImages().get(0)
										.getNote() != null)
									PQDConstant.ShareContent = data.getData()
											.getImages().get(0).getNote();
								else
									PQDConstant.ShareContent = data.getData()
											.getTitle();
							PQDConstant.ShareLinkUrl = data.getData().getShare_url();
							PQDConstant.ShareTitleString = data.getData()
									.getTitle();
							
							pic_page_now.setText("1");
							pic_page_now_bottom.setText("1");
							// For example, with 5 images the counters read "1" and "/5".
							pic_page_all.setText("/"
									+ data.getData().getImages().size());
							pic_page_all_bottom.setText("/"
									+ data.getData().getImages().size());
							pics_des_txt.setText(data.getData().getImages()
									.get(0).getNote());
							comment_txt.setText(data.getData()
									.getComment_count());
							if (data.getData().getFavorite() == 1)
								pics_favrite_icon
										.setBackgroundResource(R.drawable.bottom_favorites_hover);
							else
								pics_favrite_icon
										.setBackgroundResource(R.drawable.bottom_favorites_white);
							// The logo placeholder is hidden only once content has been bound.
							if(logo_img_pics.getVisibility() == View.VISIBLE)
								logo_img_pics.setVisibility(View.INVISIBLE);
						}
					}

					@Override
					public void onfault(String errcode, String msg) {
						// A fault is shown only when it carries a non-empty message. The same rule
						// applies to the favourite request.
						if (msg != null && !"".equals(msg))
							Toast.makeText(PQDPicNewsDetialActivity.this, msg,
									Toast.LENGTH_SHORT).show();
					}

				});

		taskFavor = new PQDFavoriteHGetRequest(
				PQDPicNewsDetialActivity.this, new PQDFavoriteHGetRequest.RInterface() {

					@Override
					public void onsucess(PQDReadingFavouriteModel data) {
						// The response flag is the final state. It is mirrored into pdata so the
						// next tap sends the opposite request.
						if (data.getFavorite() == 1) {
							pdata.setFavorite(1);
							pics_favrite_icon
									.setBackgroundResource(R.drawable.bottom_favorites_hover);
							Toast.makeText(PQDPicNewsDetialActivity.this,
									"收藏成功", Toast.LENGTH_SHORT).show();
						} else {
							pdata.setFavorite(0);
							pics_favrite_icon
									.setBackgroundResource(R.drawable.bottom_favorites_white);
							Toast.makeText(PQDPicNewsDetialActivity.this,
									"取消收藏", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onfault(String errcode, String msg) {
						if (msg != null && !"".equals(msg))
							Toast.makeText(PQDPicNewsDetialActivity.this, msg,
									Toast.LENGTH_SHORT).show();
					}

				});
		// Fired only after both callback objects exist, since the favourite button uses taskFavor.
		task_picnews.excute(NEWS_ID);
	}

	private void initlistener() {
		tv_save_imageView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until the detail request has loaded images and a page view exists.
				// mNetImageView is whichever page view the adapter instantiated
				// last, not necessarily the current page.
				if (pdata == null || pdata.getImages() == null || pdata.getImages().isEmpty()
						|| mNetImageView == null)
					return;
				// Indexes pdata's images by the pager's current position and hands that URL and
				// mContext to mNetImageView.
				imgUrl = pdata.getImages().get(mViewPager.getCurrentItem()).getImage();
				mNetImageView.setImageUrl(imgUrl, mContext);
			}
		});
		
		pics_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Same exit path as KEYCODE_BACK in onKeyDown. Clearing the push value makes later
				// screens use their intent ids again.
				if (!"".equals(PQDConstant.UmengPushValue)) {
					if(!PQDConstant.appIsOpen)
						startAnotherApp(packageName);
					PQDConstant.UmengPushValue = "";
					finish();
				}else
					finish();
			}
		});
		pics_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share_panel.showpanel();
			}
		});
		pics_favrite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				// The inner check runs only when CommonUtils.checkLogin returns true. Until the
				// detail request succeeds, pdata is null and the tap does nothing.
				if (CommonUtils.checkLogin(PQDPicNewsDetialActivity.this))
				if (pdata != null) {
					// Sends false to remove a favourite when the flag is 1, and true otherwise. It
					// uses pdata's content id, not NEWS_ID.
					if (pdata.getFavorite() == 1)
						taskFavor.excute(false,
								"" + pdata.getContentid());
					else
						taskFavor.excute(true,
								"" + pdata.getContentid());
				}
			}
		});
		pics_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PQDPicNewsDetialActivity.this,
						PQDCommentListActivity.class);
				// The comment list gets the NEWS_ID string and comment type 1.
				intent.putExtra("ArticleID", NEWS_ID);
				intent.putExtra("COMMENT_TYPE", 1);
				startActivity(intent);
			}
		});
	}

	private void findViewById() {
		mViewPager = (BounceBackViewPager) findViewById(R.id.vp_picsnews);
		tv_save_imageView = (ImageView) findViewById(R.id.tv_save_imageView);// 保存图片

		pic_page_now = (TextView) findViewById(R.id.pic_page_now);
		pic_page_all = (TextView) findViewById(R.id.pic_page_all);
		pic_page_now_bottom = (TextView) findViewById(R.id.pic_page_now_bottom);
		pic_page_all_bottom = (TextView) findViewById(R.id.pic_page_all_bottom);

		pics_back = (RelativeLayout) findViewById(R.id.pics_back);
		pics_share = (RelativeLayout) findViewById(R.id.pics_share);
		pics_favrite = (RelativeLayout) findViewById(R.id.pics_favrite);
		pics_favrite_icon = (ImageView) findViewById(R.id.pics_favrite_icon);
		pics_comment = (RelativeLayout) findViewById(R.id.pics_comment);
		share_panel = (PQDShareView) findViewById(R.id.share_panel);
		pics_des_txt = (TextView) findViewById(R.id.pics_des_txt);
		pics_menu = (RelativeLayout) findViewById(R.id.pics_menu);
		pics_des = (ScrollView) findViewById(R.id.pics_des);
		ani_panel = (RelativeLayout) findViewById(R.id.ani_panel);
		pic_page_panel = (LinearLayout) findViewById(R.id.pic_page_panel);
		pic_page_panel_bottom = (LinearLayout) findViewById(R.id.pic_page_panel_bottom);
		comment_txt = (TextView) findViewById(R.id.comment_txt);
		logo_img_pics = (ImageView) findViewById(R.id.logo_img_pics); 
		
		CommonUtils.setHFontFace(pics_des_txt);
	}

	// 动画显示/隐藏描述区
	private void showdes(boolean bool) {
		// The flag changes at once, before the animations end, so rapid taps still alternate
		// between showing and hiding.
		b_SHOW_DES = bool;
		if (bool) {
			// When showing, the panel is made VISIBLE at animation start so its 500 ms fade-in can
			// be seen. Meanwhile the bottom counter fades out over 200 ms, and fillAfter keeps it
			// transparent.
			aani = new AlphaAnimation(0, 1);
			aani.setDuration(500);
			aani.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					ani_panel.setVisibility(View.VISIBLE);
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationEnd(Animation animation) {}
			});
			ani_panel.startAnimation(aani);
			
			aani2 = new AlphaAnimation(1, 0);
			aani2.setDuration(200);
			aani2.setFillAfter(true);
			pic_page_panel_bottom.startAnimation(aani2);
			
		} else {
			// When hiding, the panel fades out over 500 ms and becomes GONE at the end. The bottom
			// counter waits 500 ms, then fades in over 200 ms, so it appears as the panel
			// disappears.
			aani = new AlphaAnimation(1, 0);
			aani.setDuration(500);
			aani.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationEnd(Animation animation) {
					ani_panel.setVisibility(View.GONE);
				}
			});
			ani_panel.startAnimation(aani);
			
			aani2 = new AlphaAnimation(0, 1);
			aani2.setDuration(200);
			aani2.setStartOffset(500);
			aani2.setFillAfter(true);
			pic_page_panel_bottom.startAnimation(aani2);
			
		}
	}

	// 设置pager适配器
	private void initViewPager() {
		adapter = new ViewPagerAdapter(this);
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based, so position 2 shows "3". The caption switches to that
				// picture's note.
				pic_page_now.setText("" + (position + 1));
				pic_page_now_bottom.setText("" + (position + 1));
				pics_des_txt.setText(pdata.getImages().get(position).getNote());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});

		// 记录触摸动作序列，识别为点击时切换描述区显示
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// DOWN is 0, UP is 1 and MOVE is 2. A plain tap appends "01", and a tap with one
				// or two moves gives "021" or "0221". A longer drag such as "02221" matches none
				// of these and stays in the buffer until a later match clears it. Returning false
				// lets the pager still handle swipes.
				action_r = action_r + event.getAction();
				if (action_r.length() >= 2
						&& (action_r.contains("01")
								|| action_r.contains("021") || action_r.contains("0221"))) {
					action_r = "";
					if (b_SHOW_DES)
						showdes(false);
					else
						showdes(true);
				}
				return false;
			}
		});

		// The caption scroll view keeps its own buffer, so its events never combine with the
		// pager's into a false tap.
		pics_des.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				action_r2 = action_r2 + event.getAction();
				if (action_r2.length() >= 2
						&& (action_r2.contains("01")
								|| action_r2.contains("021") || action_r2.contains("0221"))) {
					action_r2 = "";
					if (b_SHOW_DES)
						showdes(false);
					else
						showdes(true);
				}
				return false;
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed, back follows the same exit path as pics_back, and other keys
		// go to the superclass.
		boolean retValue;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			retValue = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			if (!"".equals(PQDConstant.UmengPushValue)) {
				if(!PQDConstant.appIsOpen)
					startAnotherApp(packageName);
				PQDConstant.UmengPushValue = "";
				finish();
			}else
				finish();
			retValue = true;

			break;
		default:
			retValue = super.onKeyDown(keyCode, event);
			break;
		}
		return retValue;
	}
	
	/**
	 * The adapter stores its context in the activity's mContext and reads the activity's pdata. It
	 * must therefore be created only after pdata holds images.
	 */
	class ViewPagerAdapter extends PagerAdapter {
		
		public ViewPagerAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return pdata.getImages().size();
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			// Inflated without attaching, then added to the container explicitly below.
			View view = LayoutInflater.from(mContext).inflate(R.layout.activity_pic_detail_item, container,false);
			try {
				SimpleDraweeViewEx photoView = (SimpleDraweeViewEx) view.findViewById(R.id.iv_pic_detail);
				mNetImageView = (PQDNetImageView) view.findViewById(R.id.niv_test);
				photoView.setUrl(pdata.getImages().get(position).getImage());
				// Whenever external storage is mounted, each page instantiation sets the disk
				// cache path of the application's FinalBitmap to a folder under the SD path.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					PQDApplication mApp = (PQDApplication) mContext.getApplicationContext();
					mApp.getFinalBitmap().configDiskCachePath(PQDCommonUtils.getSDPath() + "qdqss_down_file");
				}
				container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// instantiateItem returns the page view itself as the key, so removal casts the key
			// back to a View, and isViewFromObject compares by identity.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Runs on every resume, including the first. It only updates the comment label and caches
		// the count in COUNT_NUM_NEWS under the content id, and failures are ignored.
		new PQDPicNewsDetialHGetRequest(this, new PQDPicNewsDetialHGetRequest.RInterface() {

			@Override
			public void onsucess(PQDPicContentDataRoot data) {
				if (data.getData() != null && data.getData().getComment_count() != null) {
					comment_txt.setText(data.getData().getComment_count());
					PQDConstant.COUNT_NUM_NEWS.put(""+ data.getData().getContentid(),
							data.getData().getComment_count());
				}	
			}

			@Override
			public void onfault(String errcode, String msg) {}

		}).excute(NEWS_ID);
		
		// Both analytics services are told of resume here and of pause in onPause, so the sessions
		// stay paired.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = PQDUmengRecommendFriendShare.mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
