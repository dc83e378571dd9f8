/*
 * Implements a login screen that collects a username and password, posts them to the login
 * endpoint, and stores the returned user session in the application object. onCreate styles the
 * views, hides social login rows whose client apps are missing, and wires click handlers; submit
 * validates input, locks the button and calls NetworkRequest, whose callback restores the button
 * and either saves the user and closes or shows an error. onResume closes the screen whenever a
 * stored user with a non-empty token already exists.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.analytic.PQDLoginRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.analytics.MobclickAgent;

/**
 * View fields are bound by the ViewInject annotation to the layout ids, so they are usable only
 * after setContentView in onCreate.
 */
public class PQDLoginActivity extends PQDBaseActivity {
	@ViewInject(id = R.id.activity_login_layout_user_EditText)
	EditText activity_login_layout_user_EditText;
	@ViewInject(id = R.id.activity_login_layout_password_EditText)
	EditText activity_login_layout_password_EditText;
	@ViewInject(id = R.id.activity_login_layout_register_Button)
	Button activity_login_layout_register_Button;
	@ViewInject(id = R.id.activity_login_layout_submit_Button)
	Button activity_login_layout_submit_Button;
	@ViewInject(id = R.id.activity_login_layout_forget_button)
	Button activity_login_layout_forget_button;
	@ViewInject(id = R.id.activity_login_layout_weixin_TextView)
	TextView activity_login_layout_weixin_TextView;
	@ViewInject(id = R.id.activity_login_layout_qq_TextView)
	TextView activity_login_layout_qq_TextView;
	@ViewInject(id = R.id.activity_login_layout_weibo_TextView)
	TextView activity_login_layout_weibo_TextView;
	@ViewInject(id = R.id.activity_login_layout_third_TextView)
	TextView activity_login_layout_third_TextView;
	@ViewInject(id = R.id.activity_login_layout_close_ImageView)
	ImageView activity_login_layout_close_ImageView;
	@ViewInject(id = R.id.activity_login_layout_password_display_ImageView)
	ImageView activity_login_layout_password_display_ImageView;
	@ViewInject(id = R.id.activity_login_layout_weixin_LinearLayout)
	LinearLayout activity_login_layout_weixin_LinearLayout;
	@ViewInject(id = R.id.activity_login_layout_qq_LinearLayout)
	LinearLayout activity_login_layout_qq_LinearLayout;
	@ViewInject(id = R.id.activity_login_layout_weibo_LinearLayout)
	LinearLayout activity_login_layout_weibo_LinearLayout;
	/**
	 * True while the password is masked; each tap on the eye icon flips it and switches the input
	 * type to match.
	 */
	Boolean display = true;
	/**
	 * Holds the last parsed login response, overwritten on every successful HTTP reply, including
	 * ones that fail to parse fully.
	 */
	PQDLoginRoot iPQDLoginRoot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede any use of the injected view fields below, since those are looked up in
		// this layout.
		setContentView(R.layout.activity_login_layout);
		activity_login_layout_user_EditText
				.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_password_EditText
				.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_register_Button
				.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_submit_Button
				.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_forget_button
				.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_weixin_TextView
				.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_qq_TextView
				.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_weibo_TextView
				.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_third_TextView
				.setTypeface(PQDConstant.hFontFace);
		// Visibility 8 is View.GONE, so a missing client app removes its row from the layout
		// entirely rather than leaving a blank gap.
		if (!CommonUtils.isWeixinAvilible(PQDLoginActivity.this)) {
			activity_login_layout_weixin_LinearLayout.setVisibility(8);
		}
		if (!CommonUtils.isQQClientAvailable(PQDLoginActivity.this)) {
			activity_login_layout_qq_LinearLayout.setVisibility(8);
		}
		if (!CommonUtils.isSinaWeiboAvailable(PQDLoginActivity.this)) {
			activity_login_layout_weibo_LinearLayout.setVisibility(8);
		}
		// Closing simply finishes the activity without clearing any entered text or stored
		// session.
		activity_login_layout_close_ImageView
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		activity_login_layout_register_Button
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						PQDActivityJumpLogical.startActivity(
								PQDLoginActivity.this,
								PQDRegisterActivity.class);
					}
				});
		activity_login_layout_forget_button
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						PQDActivityJumpLogical.startActivity(
								PQDLoginActivity.this, PQDForgetActivity.class);
					}
				});
		activity_login_layout_password_display_ImageView
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Going from masked to visible uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
						// setInputType with TYPE_CLASS_TEXT alone would not apply a password
						// variation, so the class flag is always combined with one.
						if (display) {
							display = false;
							activity_login_layout_password_display_ImageView
									.setBackgroundResource(R.drawable.register_display2);
							activity_login_layout_password_EditText
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							display = true;
							activity_login_layout_password_display_ImageView
									.setBackgroundResource(R.drawable.register_display1);
							activity_login_layout_password_EditText
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
					}
				});
		activity_login_layout_submit_Button
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only exactly empty text is rejected; a username of a single space passes
						// this check and is sent to the server as is.
						if ("".equals(activity_login_layout_user_EditText
								.getText().toString())) {
							Toast.makeText(PQDLoginActivity.this, "请输入用户名",
									Toast.LENGTH_SHORT).show();
							return;
						} else if ("".equals(activity_login_layout_password_EditText
								.getText().toString())) {
							Toast.makeText(PQDLoginActivity.this, "请输入密码",
									Toast.LENGTH_SHORT).show();
							return;
						} else {
							// The button is made unclickable before the request so repeated taps
							// cannot send duplicate logins; every callback branch below re-enables
							// it.
							activity_login_layout_submit_Button
									.setBackgroundResource(R.drawable.button_low_bule_bg);
							activity_login_layout_submit_Button.setText("正在登录");
							activity_login_layout_submit_Button
									.setClickable(false);
							NetworkRequest();
						}
					}
				});
		activity_login_layout_weixin_LinearLayout
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each social row delegates to a helper given this activity as context;
						// the helper's result handling is not done in this class.
						WeixinLogin(PQDLoginActivity.this);
					}
				});
		activity_login_layout_qq_LinearLayout
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						QQLogin(PQDLoginActivity.this);
					}
				});
		activity_login_layout_weibo_LinearLayout
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						WeiboLogin(PQDLoginActivity.this);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Lazily resolves the application object so recoverUserInfo can run even if the field was
		// not set earlier.
		if (application == null) {
			application = (PQDApplication) this.getApplicationContext();
		}
		application.recoverUserInfo();
		// A null user or an empty token keeps the screen open; any other stored token finishes it,
		// so returning here after logging in by another route closes the login page.
		if (application.getUserinfo() == null
				|| "".equals(application.getUserinfo().getUser_token())) {

		} else {
			finish();
		}
	}

	/**
	 * Sends the current field contents as form parameters; it reads the EditTexts at call time, so
	 * edits made while the request is in flight are not sent.
	 */
	protected void NetworkRequest() {
		// Request headers are added to the shared HTTP client before each post, using the
		// application state for their values.
		CommonUtils
				.addHttpSysHeader(PQDLoginActivity.this, application, finalHttp);
		AjaxParams params = new AjaxParams();
		params.put("username", activity_login_layout_user_EditText.getText()
				.toString());
		params.put("password", activity_login_layout_password_EditText.getText()
				.toString());
		// The callback runs on the UI thread per the AjaxCallBack contract, which is why it
		// updates views and shows toasts directly.
		finalHttp.post(PQDInterFaceConstant.PQDLoginInterface, params,
				new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						try {
							// Any failure here, such as malformed JSON or a null data object when
							// reading fields below, falls through to the catch block and resets
							// the button.
							iPQDLoginRoot = GsonEx.fromJson(t,
									PQDLoginRoot.class);
							// Status 200 means success: the button is restored, ten user fields
							// are saved, and the activity finishes.
							if (iPQDLoginRoot.getStatus_code() == 200) {
								activity_login_layout_submit_Button
										.setBackgroundResource(R.drawable.button_bule_bg);
								activity_login_layout_submit_Button
										.setText("登录成功");
								activity_login_layout_submit_Button
										.setClickable(true);
								// The argument order must match saveUserInfo's parameter order:
								// user id, token, photo, username, phone, nickname, sex,
								// invitation code, timeout, bind code.
								application.saveUserInfo(iPQDLoginRoot
										.getData().getUserid(), iPQDLoginRoot
										.getData().getUser_token(),
										iPQDLoginRoot.getData().getPhoto(),
										iPQDLoginRoot.getData().getUsername(),
										iPQDLoginRoot.getData().getPhone(),
										iPQDLoginRoot.getData().getNickname(),
										iPQDLoginRoot.getData().getSex(),
										iPQDLoginRoot.getData()
												.getInvitation_code(),
										iPQDLoginRoot.getData().getTimeout(),
										iPQDLoginRoot.getData().getBind_code());
								Toast.makeText(PQDLoginActivity.this, "登录成功",
										Toast.LENGTH_SHORT).show();
								finish();
							} else if (iPQDLoginRoot.getStatus_code() == 500) {
								activity_login_layout_submit_Button
										.setBackgroundResource(R.drawable.button_bule_bg);
								activity_login_layout_submit_Button
										.setText("登  录");
								activity_login_layout_submit_Button
										.setClickable(true);
								Toast.makeText(PQDLoginActivity.this, "请求失败",
										Toast.LENGTH_SHORT).show();
							} else {
								activity_login_layout_submit_Button
										.setBackgroundResource(R.drawable.button_bule_bg);
								activity_login_layout_submit_Button
										.setText("登  录");
								activity_login_layout_submit_Button
										.setClickable(true);
								Toast.makeText(PQDLoginActivity.this,
										iPQDLoginRoot.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							// Resets the button to its idle label and background so the user can
							// retry after a parse error.
							activity_login_layout_submit_Button
									.setBackgroundResource(R.drawable.button_bule_bg);
							activity_login_layout_submit_Button.setText("登  录");
							activity_login_layout_submit_Button
									.setClickable(true);
							Toast.makeText(PQDLoginActivity.this, "数据异常",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// Transport failures (no network, timeout, non-success HTTP status) land
						// here; errorNo and strMsg are ignored and a fixed message is shown.
						Toast.makeText(PQDLoginActivity.this, "登录失败",
								Toast.LENGTH_SHORT).show();
						activity_login_layout_submit_Button
								.setBackgroundResource(R.drawable.button_bule_bg);
						activity_login_layout_submit_Button.setText("登  录");
						activity_login_layout_submit_Button.setClickable(true);
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume so the analytics session spans only the
		// time the screen is visible.
		MobclickAgent.onPause(this);
	}
}
