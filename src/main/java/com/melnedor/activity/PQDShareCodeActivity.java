/*
 * Shows a share panel with a QR code of the fixed share link, one button per share target, a
 * copy-link button, and a button that copies the user's invitation code. Each share button just
 * constructs a PQDUmengRecommendFriendShare for its target. The copy-invite button is shown only
 * when an invitation code exists, and a logo is shown when there is no user token. onCreate
 * restores user info before initview reads it, and onResume refreshes both from re-restored user
 * info. Results of SSO logins started by a share come back through onActivityResult to the static
 * share controller.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 2维码界面
 * */
public class PQDShareCodeActivity extends PQDBaseActivity{

	/**未登录时显示的图标*/
	ImageView share_slogon_panel_logo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupwindow_user_share_panel);
		// application is a base-class field; it is filled from the application context if still
		// unset, because everything below calls methods on it.
		if(application == null)
		{
			application = (PQDApplication) getApplicationContext();
		}
		// User info must be restored before initview, which reads the invitation code from it to
		// set up the copy button.
		application.recoverUserInfo();//加载用户信息
		initview(); //初始化界面

		// A null token and an empty token both show the logo; any other token hides it.
		if(application.getUserinfo().getUser_token() == null || "".equals(application.getUserinfo().getUser_token())){
			share_slogon_panel_logo.setVisibility(View.VISIBLE);
		}else{
			share_slogon_panel_logo.setVisibility(View.GONE);
		}

		share_weixin_circle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {			
				// The object is created and then dropped, so whatever a click does has to start in
				// the constructor; the SHARE_MEDIA value picks the target.
				@SuppressWarnings("unused")
				PQDUmengRecommendFriendShare mUS = new PQDUmengRecommendFriendShare(PQDShareCodeActivity.this,SHARE_MEDIA.WEIXIN_CIRCLE);
			}
		});

		share_weixin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				@SuppressWarnings("unused")
				PQDUmengRecommendFriendShare mUS = new PQDUmengRecommendFriendShare(PQDShareCodeActivity.this,SHARE_MEDIA.WEIXIN);
			}
		});

		share_qq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				@SuppressWarnings("unused")
				PQDUmengRecommendFriendShare mUS = new PQDUmengRecommendFriendShare(PQDShareCodeActivity.this,SHARE_MEDIA.QQ);
			}
		});

		share_qq_space.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				@SuppressWarnings("unused")
				PQDUmengRecommendFriendShare mUS = new PQDUmengRecommendFriendShare(PQDShareCodeActivity.this,SHARE_MEDIA.QZONE);
			}
		});

		share_sina.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				@SuppressWarnings("unused")
				PQDUmengRecommendFriendShare mUS = new PQDUmengRecommendFriendShare(PQDShareCodeActivity.this,SHARE_MEDIA.SINA);

			}
		});

		share_copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies the fixed share link constant, the same for every user.
				PQDCommonUtils.copytoClipBoard(PQDShareCodeActivity.this, PQDConstant.ShareLinkUrl);
			}
		});

		share_sms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// SMS and email use the other two constructors: this one takes only the activity,
				// and the email one takes a String.
				@SuppressWarnings("unused")
				PQDUmengRecommendFriendShare mUS = new PQDUmengRecommendFriendShare(PQDShareCodeActivity.this);
			}
		});

		share_email.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				@SuppressWarnings("unused")
				PQDUmengRecommendFriendShare mUS = new PQDUmengRecommendFriendShare(PQDShareCodeActivity.this,"");
			}
		});

		share_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// overridePendingTransition comes right after finish so that this exit uses the
				// slide-down animation.
				PQDShareCodeActivity.this.finish();
				PQDShareCodeActivity.this.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			}
		});

		activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code is read again at click time, so it matches the latest restored user
				// info.
				PQDCommonUtils.copytoClipBoard(PQDShareCodeActivity.this,application.getUserinfo().getInvitation_code());
			}
		});
	}

	/**
	 * 初始化界面
	 * */
	private void initview(){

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
		share_slogon_panel_logo = (ImageView) findViewById(R.id.share_slogon_panel_logo);
		activity_login_layout_submit_Button = (Button)findViewById(R.id.activity_login_layout_submit_Button);
		// Repeats the null guard so initview does not rely on onCreate having filled application
		// first.
		if(application == null){
			application = (PQDApplication) getApplicationContext();
		}
		// The button is shown only for a non-null, non-empty code, and its label contains it: for
		// code "AB12" the text is "复制邀请码 AB12 给好友".
		if(application.getUserinfo().getInvitation_code() != null && !"".equals(application.getUserinfo().getInvitation_code())){
			activity_login_layout_submit_Button.setVisibility(View.VISIBLE);
			activity_login_layout_submit_Button.setText("复制邀请码 "+application.getUserinfo().getInvitation_code()+" 给好友");
		}else{
			activity_login_layout_submit_Button.setVisibility(View.GONE);
		}

		ImageView share_slogon_panel_erweima = (ImageView)findViewById(R.id.share_slogon_panel_erweima);
		// If encoding fails, the stack trace is printed and the image view keeps whatever the
		// layout gave it.
		try {
			share_slogon_panel_erweima.setImageBitmap(Create2DCode(PQDConstant.ShareLinkUrl));
		} catch (WriterException e) {
			e.printStackTrace();
		}

		share_weixin_circle_text.setTypeface(PQDConstant.hFontFace);
		share_weixin_text.setTypeface(PQDConstant.hFontFace);
		share_qq_text.setTypeface(PQDConstant.hFontFace);
		share_qq_space_text.setTypeface(PQDConstant.hFontFace);
		share_sina_text.setTypeface(PQDConstant.hFontFace);
		share_copy_text.setTypeface(PQDConstant.hFontFace);
		share_sms_text.setTypeface(PQDConstant.hFontFace);
		share_email_text.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_submit_Button.setTypeface(PQDConstant.hFontFace);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause in onPause so the analytics library can measure time on
		// this screen.
		MobclickAgent.onResume(this);
		if(application == null){
			application = (PQDApplication) getApplicationContext();
		}
		// Restores user info again on every resume, so the button and logo below are recomputed
		// from current data.
		application.recoverUserInfo();
		if(application.getUserinfo().getInvitation_code() != null && !"".equals(application.getUserinfo().getInvitation_code())){
			activity_login_layout_submit_Button.setVisibility(View.VISIBLE);
			activity_login_layout_submit_Button.setText("复制邀请码 "+application.getUserinfo().getInvitation_code()+" 给好友");
		}else{
			activity_login_layout_submit_Button.setVisibility(View.GONE);
		}

		// Unlike onCreate, only an empty token shows the logo here; a null token takes the else
		// branch and hides it.
		if ("".equals(application.getUserinfo().getUser_token())) {
			share_slogon_panel_logo.setVisibility(View.VISIBLE);
		} else {
			share_slogon_panel_logo.setVisibility(View.GONE);
		}

	}

	// 生成二维码
	public static Bitmap Create2DCode(String str) throws com.google.zxing.WriterException {
		// 生成二维矩阵,编码时指定大小
		BitMatrix matrix = new MultiFormatWriter().encode(str,BarcodeFormat.QR_CODE, 300, 300);
		// Reads the size back from the matrix instead of assuming the requested 300 × 300.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// The array starts as all zeros, which are transparent pixels, so only dark
					// modules are set to opaque black. The index is row-major: with width 300, x=5
					// and y=2 go to 605.
					pixels[y * width + x] = 0xff000000;
				}

			}
		}
		// ARGB_8888 keeps the alpha channel, so light modules stay transparent. A stride of width
		// copies the whole array row by row.
		Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the slide animation and Menu does nothing; both return true
		// to consume the key, and other keys go to the superclass.
		boolean bl = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			bl = true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return bl;
	}
	
	/**
	 * SSO 授权回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored, and any exception from the lookup or the callback is
		// swallowed.
		if (data != null) {
			try {
				// The handler is looked up by requestCode on the static controller; null means the
				// result is not for a registered SSO handler.
				UMSsoHandler ssoHandler = PQDUmengRecommendFriendShare.mController.getConfig().getSsoHandler(requestCode);
				if (ssoHandler != null) {
					ssoHandler.authorizeCallBack(requestCode, resultCode, data);
				}
			} catch (Exception e) {
			}
		}
	}
	
	@Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
	
}
