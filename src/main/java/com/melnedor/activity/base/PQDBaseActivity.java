/*
 * Gives each screen built on it a hidden title bar, the application object, one HTTP client, and
 * helpers for blurred images, relaunching the welcome screen and third-party login. The three
 * login methods differ only in the number they pass to PQDUmengLoginLogical, and they share one
 * lazily created Umeng service. onActivityResult hands single sign-on results to that same
 * service, so a result reaches it only if a login was started from this activity. GetUrlBitmap
 * downloads and blurs on a new thread and touches the view only on the UI thread.
 */
package com.melnedor.activity.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.logical.PQDUmengLoginLogical;
import com.melnedor.activity.utils.PQDFastBlurUtil;
import com.pelleRio.afinal.activity.FinalActivity;
import com.pelleRio.afinal.http.FinalHttp;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 基础activity：无标题栏，持有application与finalHttp，提供三方登录、启动欢迎界面等公共方法
 */
public class PQDBaseActivity extends FinalActivity {

	/** 在onCreate中赋值 */
	public PQDApplication application;

	/**
	 * Created with the instance, before onCreate runs, and passed to each login helper this class
	 * starts.
	 */
	public FinalHttp finalHttp = new FinalHttp();

	/** 分享面板的按钮与文字，由带分享面板的子类赋值 */
	public ImageView share_weixin_circle, share_weixin, share_qq, share_qq_space, share_sina, share_copy, share_sms, share_email, share_close;
	public TextView share_weixin_circle_text, share_weixin_text, share_qq_text, share_qq_space_text, share_sina_text, share_copy_text, share_sms_text, share_email_text;
	/** 复制邀请码按钮，由子类赋值 */
	public Button activity_login_layout_submit_Button;

	/** 三方登录用的友盟服务，第一次登录时创建 */
	UMSocialService mLoginController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏，须在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The cast works only if PQDApplication is the application class; otherwise it throws
		// ClassCastException.
		application = (PQDApplication) getApplicationContext();
	}

	/** 让application与欢迎界面配置好的图片缓存共用同一个FinalBitmap */
	public void initCache() {
		// Fills the field when initCache is called before onCreate has set it.
		if (application == null) {
			application = (PQDApplication) getApplicationContext();
		}
		// If PQDConstant has no bitmap cache yet, the application's own cache is left unchanged.
		if (PQDConstant.finalBitmap != null) {
			application.setFinalBitmap(PQDConstant.finalBitmap);
		}
	}

	/** 头像背景的模糊效果 */
	public Bitmap blurBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// Uses a fixed radius of 10, the same default that GetUrlBitmap falls back to.
		return PQDFastBlurUtil.toBlur(bitmap, 10);
	}

	/**
	 * 在后台线程下载网络图片，按模糊值处理后显示在imageView上（头像、板报背景）
	 * 
	 * @param url 图片地址
	 * @param imageView 显示的控件
	 * @param pattern 模糊值，不是数字时按10处理
	 */
	public void GetUrlBitmap(final String url, final ImageView imageView, String pattern) {
		int radius = 10;
		try {
			// A null, empty or non-numeric pattern throws NumberFormatException, which is
			// swallowed so the radius stays 10; "25" gives 25.
			radius = Integer.parseInt(pattern);
		} catch (Exception e) {
		}
		// Copied into a final local because radius is reassigned, and the anonymous Runnable can
		// only capture final values.
		final int scaleRatio = radius;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The download and the blur both run on this background thread, away from the UI
				// thread.
				final Bitmap bitmap = PQDActivityJumpLogical.returnBitMap(url, 258, 258);
				// A null bitmap leaves the view as it was and ends the thread without any output.
				if (bitmap == null) {
					return;
				}
				final Bitmap blur = PQDFastBlurUtil.toBlur(bitmap, scaleRatio);
				// Views may only be changed on the UI thread, so the blurred result is posted back
				// there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						imageView.setImageBitmap(blur);
					}
				});
			}
		}).start();
	}

	/** 推送打开的页面返回时，app未打开则启动欢迎界面 */
	public void startAnotherApp(String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed; the
			// catch below then logs a stack trace and launches nothing.
			PackageInfo packageinfo = getPackageManager().getPackageInfo(packageName, 0);
			if (packageinfo != null) {
				// 已安装时启动欢迎界面
				ComponentName resolveActivity = new ComponentName(packageName, "com.melnedor.activity.PQDWelcomeTestActivity");
				Intent intent = new Intent();
				intent.setComponent(resolveActivity);
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** QQ登录 */
	public void QQLogin(Context context) {
		// The number picks the platform: 1 here for QQ, 2 for WeChat, 3 for Weibo. The created
		// helper is not stored in any field.
		new PQDUmengLoginLogical(getLoginController(), context, 1, finalHttp, this);
	}

	/** 微信登录 */
	public void WeixinLogin(Context context) {
		new PQDUmengLoginLogical(getLoginController(), context, 2, finalHttp, this);
	}

	/** 新浪微博登录 */
	public void WeiboLogin(Context context) {
		new PQDUmengLoginLogical(getLoginController(), context, 3, finalHttp, this);
	}

	/**
	 * Creates the Umeng service on the first login call and reuses it afterwards; onActivityResult
	 * depends on this field being set.
	 */
	private UMSocialService getLoginController() {
		if (mLoginController == null) {
			mLoginController = UMServiceFactory.getUMSocialService("com.umeng.login");
		}
		return mLoginController;
	}

	/** 三方登录 SSO 授权回调 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Before any login has started, the field is null and sign-on results are ignored.
		if (mLoginController != null) {
			// The request code selects the handler; when none matches, the null check skips the
			// result.
			UMSsoHandler ssoHandler = mLoginController.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}
}
