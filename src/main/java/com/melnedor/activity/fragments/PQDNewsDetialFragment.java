/*
 * Shows one news article: onCreateView binds the views, immediately requests the article for
 * NEWS_ID, then attaches listeners and reads the screen metrics. A successful response is stored
 * in newsdata and rendered by updateinfo into the header, the HTML web view, the favourite icons
 * and the comment count, and it also fills the static share fields in PQDConstant. The share and
 * favourite handlers read newsdata later. Touches on the scroll view do two jobs: they show or
 * hide the bottom menu by drag direction, and they stretch the header while the content is at its
 * top. Lifting the finger animates the header back to a 16:9 height.
 */
package com.melnedor.activity.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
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
import com.melnedor.activity.PQDWelcomeTestActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDReadingFavouriteModel;
import com.melnedor.activity.analytic.PQDNewsDetialInfoRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDArticleContentHttpGetRequest;
import com.melnedor.activity.http.PQDFavoriteHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.PQDNewsWebView;
import com.melnedor.activity.views.PQDShareView;

/**
 * Every bottom-bar control has two views, one without and one with the _s suffix, and the same
 * listener or update is applied to both.
 */
public class PQDNewsDetialFragment extends Fragment {
	PQDNewsWebView news_webview;
	RelativeLayout news_bottom_menu, news_bottom_menu_s;
	/**
	 * Whether the bottom menu is shown. Both showMenuByDy and the web view scroll callback read
	 * and flip it before calling showmenupanel, so the flag and the animation stay in step.
	 */
	boolean MENU_IS_SHOW = true;
	/**
	 * Sent by initdata inside onCreateView and again on retry and in uptCommentCount, so it must
	 * be assigned before the view is created.
	 */
	public String NEWS_ID = "100";
	PQDNewsDetialInfoRoot newsdata;
	RelativeLayout news_back, news_back_s, news_next, news_share, news_share_s,
			news_comment, news_comment_s, news_favrite, news_favrite_s;
	TextView news_review_num, news_review_num_s;

	ImageView news_favrite_icon, news_favrite_icon_s;

	PQDArticleContentHttpGetRequest taskArticle;
	PQDFavoriteHGetRequest taskFavor;
	LinearLayout tip_server_error;
	ScrollView news_detial_scrol;
	/**
	 * Touch Y at which header stretching is anchored. It is refreshed on every move until mScaling
	 * becomes true.
	 */
	private float mFirstPosition = 0;
	private Boolean mScaling = false;

	RelativeLayout default_img,header_content;
	ImageView header_img;
	private DisplayMetrics metric;
	PQDShareView share_panel;
	private String packageName = "com.melnedor.activity";
	TextView header_title;
	/**
	 * Reference touch point for judging drag direction. canSetOldVal starts false, so until the
	 * first finger lift, moves are measured against Y = 0.
	 */
	int old_l = 0, old_t = 0;
	boolean canSetOldVal = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The request is fired inside initdata before metric is filled in. This works because
		// metric is only read from touch handling, which cannot happen before onCreateView
		// returns.
		View rootview = initview(inflater);
		initdata();
		initlistener();
		metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		return rootview;
	}

	private View initview(LayoutInflater inflater) {
		View rootview = inflater.inflate(R.layout.fragment_news_detial, null);
		news_webview = (PQDNewsWebView) rootview
				.findViewById(R.id.news_webview);
		news_bottom_menu = (RelativeLayout) rootview
				.findViewById(R.id.news_bottom_menu);
		news_bottom_menu_s = (RelativeLayout) rootview
				.findViewById(R.id.news_bottom_menu_s);
		news_back = (RelativeLayout) rootview.findViewById(R.id.news_back);
		news_back_s = (RelativeLayout) rootview.findViewById(R.id.news_back_s);
		news_next = (RelativeLayout) rootview.findViewById(R.id.news_next);
		news_share = (RelativeLayout) rootview.findViewById(R.id.news_share);
		news_share_s = (RelativeLayout) rootview.findViewById(R.id.news_share_s);
		news_comment = (RelativeLayout) rootview
				.findViewById(R.id.news_comment);
		news_comment_s = (RelativeLayout) rootview
				.findViewById(R.id.news_comment_s);
		news_favrite = (RelativeLayout) rootview
				.findViewById(R.id.news_favrite);
		news_favrite_s = (RelativeLayout) rootview
				.findViewById(R.id.news_favrite_s);

		news_review_num = (TextView) rootview
				.findViewById(R.id.news_review_num);
		news_review_num_s = (TextView) rootview
				.findViewById(R.id.news_review_num_s);

		news_favrite_icon = (ImageView) rootview
				.findViewById(R.id.news_favrite_icon);
		news_favrite_icon_s = (ImageView) rootview
				.findViewById(R.id.news_favrite_icon_s);
		
		
		default_img=(RelativeLayout) rootview.findViewById(R.id.default_img);
		header_content=(RelativeLayout) rootview.findViewById(R.id.header_content);
		header_img=(ImageView) rootview.findViewById(R.id.header_img);
		header_title=(TextView) rootview.findViewById(R.id.header_title);
		
		
		news_detial_scrol = (ScrollView) rootview
				.findViewById(R.id.news_detial_scrol);
		share_panel = (PQDShareView) rootview.findViewById(R.id.share_panel);
		tip_server_error = (LinearLayout) rootview
				.findViewById(R.id.tip_server_error);
		CommonUtils.setYFontFace(news_review_num, news_review_num_s);
		
		return rootview;
	}

	private void initdata() {
		// A success hides the error tip and shows the menu before rendering. A failure only shows
		// the tip, and tapping the tip resends the request.
		taskArticle = new PQDArticleContentHttpGetRequest(getActivity(),
				new PQDArticleContentHttpGetRequest.RInterface() {

					@Override
					public void onsucess(PQDNewsDetialInfoRoot data) {
						if (news_bottom_menu.getVisibility() != View.VISIBLE) {
							news_bottom_menu.setVisibility(View.VISIBLE);
						}
						if (tip_server_error.getVisibility() == View.VISIBLE) {
							tip_server_error.setVisibility(View.INVISIBLE);
						}
						newsdata = data;
						updateinfo();

					}

					@Override
					public void onfault(String errcode, String msg) {
						if (tip_server_error.getVisibility() != View.VISIBLE) {
							tip_server_error.setVisibility(View.VISIBLE);
						}
					}
				});

		taskFavor = new PQDFavoriteHGetRequest(getActivity(), new PQDFavoriteHGetRequest.RInterface() {

			@Override
			public void onsucess(PQDReadingFavouriteModel data) {
				// A favourite value of 1 in the response means the article is now favourited. The
				// new state is written back into newsdata so the next click sends the opposite
				// request.
				if (data.getFavorite() == 1) {
					// 收藏成功,更新当前收藏状态
					newsdata.getData().setFavorite(1);
					news_favrite_icon
							.setBackgroundResource(R.drawable.bottom_favorites_hover);
					news_favrite_icon_s
							.setBackgroundResource(R.drawable.bottom_favorites_hover);
					Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT)
							.show();
				} else {
					// 取消成功
					newsdata.getData().setFavorite(0);
					news_favrite_icon
							.setBackgroundResource(R.drawable.bottom_favorites);
					news_favrite_icon_s
							.setBackgroundResource(R.drawable.bottom_favorites);
					Toast.makeText(getActivity(), "取消收藏", Toast.LENGTH_SHORT)
							.show();
				}

			}

			@Override
			public void onfault(String errcode, String msg) {

				// A toast appears only when the server gives a non-empty message; otherwise a
				// failure shows nothing.
				if (msg != null && !"".equals(msg)) {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		taskArticle.excute(NEWS_ID);
	}

	private void initlistener() {
		// 页面错误监听
		tip_server_error.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tip_server_error.setVisibility(View.INVISIBLE);
				taskArticle.excute(NEWS_ID);
			}
		});
		// 滑动监听
		news_detial_scrol.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the scroll view makes the secondary bar visible, and it is never
				// hidden again here.
				if (news_bottom_menu_s.getVisibility() != View.VISIBLE) {
					news_bottom_menu_s.setVisibility(View.VISIBLE);
				}
				// On lift, the drag distance from old_t decides the menu. For example, old_t 300
				// and lift at 420 gives dy 120, which shows a hidden menu. Arming canSetOldVal
				// makes the next move take a fresh reference point.
				if (event.getAction() == MotionEvent.ACTION_UP) {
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
					// The menu can also change mid-drag once the finger has moved more than 60 px
					// from the reference. For example, from 300 to 230 gives dy -70, which hides a
					// shown menu.
					if (Math.abs(event.getY() - old_t) > 60) {
						showMenuByDy((int) event.getY() - old_t);
					}
				}
				
				
				
				ViewGroup.LayoutParams lp = header_content
						.getLayoutParams();

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:

					break;

				case MotionEvent.ACTION_MOVE:

					// Stretching starts only while the scroll view is at scroll position 0. Before
					// that, each move re-anchors mFirstPosition, so the stretch begins from
					// wherever the finger was when the top was reached.
					if (!mScaling) {
						if (news_detial_scrol.getScrollY() == 0) {

							mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
						} else {
							break;
						}
					}

					// Only 60% of the drag is applied. On a 1080 px wide screen, a 100 px pull
					// gives a distance of 60 and a height of (1080+60)*9/16 = 641, up from 607.
					int distance = (int) ((event.getY() - mFirstPosition) * 0.6);// 滚动距离乘以一个系数
					// Dragging above the anchor breaks out, so the method returns false and the
					// scroll view scrolls normally.
					if (distance < 0) {// 当前位置比记录位置要小，正常返回
						break;
					}

					// 处理放大

					mScaling = true;

		
					lp.width = metric.widthPixels;
					lp.height = (metric.widthPixels + distance)*9/16;
					header_content.setLayoutParams(lp);

					// Consuming the move keeps the scroll view from scrolling while the header is
					// being stretched.
					return true;

				case MotionEvent.ACTION_UP:

					// replyImage runs on every lift, even if no stretch happened; in that case it
					// animates from the current height to the same 16:9 height.
					mScaling = false;

					
					replyImage();

					break;

				default:
					break;

				}
				
				
				return false;
			}
		});

		View.OnClickListener news_backOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A non-empty UmengPushValue marks an article opened from a push. If the app was
				// not already open, the welcome screen is launched through startAnotherApp. The
				// marker is cleared so that later back presses just finish the activity.
				if (!"".equals(PQDConstant.UmengPushValue)) {
					if (!PQDConstant.appIsOpen) {
						startAnotherApp(packageName);
					}
					PQDConstant.UmengPushValue = "";
					getActivity().finish();
				} else {
					getActivity().finish();
				}

			}
		};
		news_back.setOnClickListener(news_backOnClickListener);
		news_back_s.setOnClickListener(news_backOnClickListener);
		View.OnClickListener news_shareOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the article has not loaded yet, the panel opens with whatever share values
				// PQDConstant already holds.
				if (newsdata != null) {
					PQDConstant.ShareImageUrl = newsdata.getData().getImage();
					PQDConstant.ShareTitleString = newsdata.getData()
							.getTitle();
					PQDConstant.ShareContent = newsdata.getData()
							.getDescription();
					PQDConstant.ShareLinkUrl = newsdata.getData()
							.getShare_url();
				}
				share_panel.showpanel();
			}
		};
		news_share.setOnClickListener(news_shareOnClickListener);
		news_share_s.setOnClickListener(news_shareOnClickListener);
		news_webview
				.setOnScrollChangedCallback(new PQDNewsWebView.OnScrollChangedCallback() {

					@Override
					public void onScroll(int dx, int dy) {
						// Scrolling the web view down by more than 50 shows the menu, and any zero
						// or upward delta hides it. Unlike showMenuByDy, a zero delta here never
						// toggles.
						if (dy > 50 && MENU_IS_SHOW == false) {
							MENU_IS_SHOW = true;
							showmenupanel(true);
						}
						if (dy <= 0 && MENU_IS_SHOW) {
							MENU_IS_SHOW = false;
							showmenupanel(false);
						}
					}
				});
		// The cast assumes the host is PQDNewsDetialActivity, and setpager(1) switches its pager
		// to the comment page.
		View.OnClickListener news_commentOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((PQDNewsDetialActivity) getActivity()).setpager(1);
			}
		};
		news_comment.setOnClickListener(news_commentOnClickListener);
		news_comment_s.setOnClickListener(news_commentOnClickListener);
		View.OnClickListener news_favriteOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Requires a logged-in user and a loaded article. The first argument is false to
				// remove an existing favourite and true to add one, and the content id is sent as
				// a string.
				if (CommonUtils.checkLogin(getActivity())&&newsdata!=null) {
					if (newsdata.getData().getFavorite() == 1) {
						taskFavor.excute(false, "" + newsdata.getData().getContentid());
					} else {
						taskFavor.excute(true, "" + newsdata.getData().getContentid());
					}
				}

			}
		};
		news_favrite.setOnClickListener(news_favriteOnClickListener);
		news_favrite_s.setOnClickListener(news_favriteOnClickListener);

	}

	// 根据Dy滑动距离执行操作
	public void showMenuByDy(int dy) {

		
		// dy above 50 shows, a negative dy hides, and exactly 0 (a tap with no movement) toggles
		// the menu. A dy from 1 to 50 changes nothing; for example, dy 30 leaves the menu as it
		// is.
		if (dy > 50 && MENU_IS_SHOW == false) {
			MENU_IS_SHOW = true;
			showmenupanel(true);
		}
		if (dy < 0 && MENU_IS_SHOW) {
			MENU_IS_SHOW = false;
			showmenupanel(false);
		}
		if(dy==0){
			if (MENU_IS_SHOW) {
				MENU_IS_SHOW = false;
				showmenupanel(false);
			} else {
				MENU_IS_SHOW = true;
				showmenupanel(true);
			}
		}
		
	}

	// 动画展示头部图片
	public void replyImage() {
		// Animates a fraction from 0 to 1 over 200 ms, moving the height linearly from the current
		// h to newH while the width stays at screen width. With h 641 and newH 607, the height at
		// fraction 0.5 is 624. newH uses integer arithmetic, so 1080*9/16 gives 607.
		final ViewGroup.LayoutParams lp = header_content.getLayoutParams();
		final float f = header_content.getLayoutParams().width;
		final float h = header_content.getLayoutParams().height;
		final float newW = metric.widthPixels;

		final float newH = metric.widthPixels * 9 / 16;

		ValueAnimator anim = ObjectAnimator.ofFloat(new float[] { 0, 1 })
				.setDuration(200);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				final float cVal = (Float) animation.getAnimatedValue();
				lp.width = (int) (newW);
				lp.height = (int) (h - ((h - newH) * cVal));
				header_content.setLayoutParams(lp);
			}
		});
		anim.start();
	}

	private void updateinfo() {
		
		// With a non-empty image URL, the header shows the image and title, and
		// removeNewsHeader(true) is called on the web view. Without one, the header is removed
		// from the layout.
		if(newsdata.getData().getImage()!=null&&!newsdata.getData().getImage().equals("")){
			header_content.setVisibility(View.VISIBLE);
			PQDApplication app = (PQDApplication) getActivity()
					.getApplicationContext();
			app.getFinalBitmap().display(header_img, newsdata.getData().getImage());
			PQDConstant.ShareImageUrl = newsdata.getData().getImage();
			PQDConstant.ShareContent = newsdata.getData().getDescription();
			PQDConstant.ShareLinkUrl = newsdata.getData().getShare_url();
			PQDConstant.ShareTitleString = newsdata.getData().getTitle();
			header_title.setText(newsdata.getData().getTitle());
			news_webview.removeNewsHeader(true);
		}else{
			header_content.setVisibility(View.GONE);
		}
		// The body is rendered as an HTML string with no base URL. The placeholder view is hidden
		// only after loading starts.
		news_webview.loadDataWithBaseURL(null, newsdata.getData().getBody(),
				"text/html", "utf-8", null);
		default_img.setVisibility(View.INVISIBLE);
		if (newsdata.getData().getFavorite() == 1) {
			news_favrite_icon
					.setBackgroundResource(R.drawable.bottom_favorites_hover);
			news_favrite_icon_s
					.setBackgroundResource(R.drawable.bottom_favorites_hover);
		} else {
			news_favrite_icon
					.setBackgroundResource(R.drawable.bottom_favorites);
			news_favrite_icon_s
					.setBackgroundResource(R.drawable.bottom_favorites);
		}

		// A comment status of 1 shows the comment buttons and their count. Any other value hides
		// them and, only when the host is PQDNewsDetialActivity, asks it to remove the comment
		// page.
		if (newsdata.getData().getComment_status() == 1) {
			news_comment.setVisibility(View.VISIBLE);
			news_comment_s.setVisibility(View.VISIBLE);
			news_review_num.setText(newsdata.getData().getComment_count());
			news_review_num_s.setText(newsdata.getData().getComment_count());
		} else {
			news_comment.setVisibility(View.INVISIBLE);
			news_comment_s.setVisibility(View.INVISIBLE);
			if (getActivity() instanceof PQDNewsDetialActivity) {
				((PQDNewsDetialActivity) getActivity()).removeCommentPager();
			}

		}

		// The share fields are set again here regardless of the image branch, so they always match
		// the latest loaded article; the image URL is only overwritten when it is non-null.
		if (newsdata.getData().getImage() != null) {
			PQDConstant.ShareImageUrl = newsdata.getData().getImage();
		}

		PQDConstant.ShareTitleString = newsdata.getData().getTitle();
		PQDConstant.ShareContent = newsdata.getData().getDescription();
		PQDConstant.ShareLinkUrl = newsdata.getData().getShare_url();
	}

	private void showmenupanel(boolean bool) {
		if (bool) {
			// Showing slides the menu up from one own height below its place over 500 ms, and it
			// becomes visible as the slide starts. Only news_bottom_menu is animated; the _s bar
			// is left as it is.
			TranslateAnimation tani = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 1,
					Animation.RELATIVE_TO_SELF, 0);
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
					// The animation is cleared and the view is laid out again at its current
					// bounds so that it rests exactly where the slide ended.
					int left = news_bottom_menu.getLeft();
					int top = news_bottom_menu.getTop();
					int width = news_bottom_menu.getWidth();
					int height = news_bottom_menu.getHeight();

					news_bottom_menu.clearAnimation();

					news_bottom_menu.layout(left, top, left + width, top
							+ height);
				}
			});

		} else {

			// Hiding slides the menu down by one own height over 500 ms. It is set to GONE only
			// when the slide ends, so it stays visible during the motion.
			TranslateAnimation tani = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1);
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
		if (isVisibleToUser) {// 判断当前Fragment是否需要显示
			if (news_webview != null) {

			}
		} else {

		}

	}

	public void startAnotherApp(String packageName) {
		// Opens PQDWelcomeTestActivity in a new task and then kills the current process by its own
		// pid.
		Intent intent = new Intent();
		intent.setClass(getActivity(), PQDWelcomeTestActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}

	public void uptCommentCount() {
		// Sends a fresh article request only to refresh the comment count. It updates both count
		// views and caches the count in COUNT_NUM_NEWS keyed by the content id as a string, but it
		// leaves newsdata unchanged and ignores failures.
		PQDArticleContentHttpGetRequest task = new PQDArticleContentHttpGetRequest(
				getActivity(), new PQDArticleContentHttpGetRequest.RInterface() {

					@Override
					public void onsucess(PQDNewsDetialInfoRoot data) {
						if (data != null && data.getData() != null
								&& data.getData().getComment_count() != null) {
							news_review_num.setText(data.getData()
									.getComment_count());
							news_review_num_s.setText(data.getData()
									.getComment_count());
							PQDConstant.COUNT_NUM_NEWS.put(data.getData()
									.getContentid()
									+ "", data.getData().getComment_count());
						}
					}

					@Override
					public void onfault(String errcode, String msg) {
					}
				});
		task.excute(NEWS_ID);
	}

}
