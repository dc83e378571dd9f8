/*
 * Handles the final step of a password reset: the user types a new password and submits it
 * together with a phone number and SMS code held in static PQDConstant fields. A text watcher
 * toggles the submit button's clickability and look as the field becomes empty or non-empty. On
 * click, passwords shorter than 6 characters are rejected locally; otherwise the button is greyed
 * and locked while the request runs. A 200 status opens the login screen and closes this one; any
 * other status, a parse error or a network failure restores the button and shows a toast. An eye
 * icon switches the field between hidden and visible text.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.utils.CommonUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 类描述：忘记密码
 */
public class PQDForgetSubmitActivity extends PQDBaseActivity {

	@ViewInject(id = R.id.activity_forgot_password_layout_back_ImageView)
	ImageView activity_forgot_password_layout_back_ImageView;
	@ViewInject(id = R.id.activity_forgot_password_layout_verification_EditText)
	EditText activity_forgot_password_layout_verification_EditText;
	@ViewInject(id = R.id.activity_login_layout_submit_Button)
	Button activity_login_layout_submit_Button;
	@ViewInject(id = R.id.activity_forgot_password_layout_Phone_TextView)
	TextView activity_forgot_password_layout_Phone_TextView;
	@ViewInject(id = R.id.activity_forgot_password_layout_verification_Display)
	ImageView activity_forgot_password_layout_verification_Display;
	   /**
	    * True means the password is currently hidden and the next tap on the eye icon reveals it;
	    * each tap flips it.
	    */
	   Boolean display = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password_submit);

		activity_forgot_password_layout_verification_EditText.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_submit_Button.setTypeface(PQDConstant.hFontFace);
		activity_forgot_password_layout_Phone_TextView.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_submit_Button.setClickable(false);
		activity_forgot_password_layout_verification_EditText.addTextChangedListener(textWatcher);

		/**
		 * 返回
		 */
		activity_forgot_password_layout_back_ImageView
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PQDForgetSubmitActivity.this.finish();
					}
				});
		
		activity_login_layout_submit_Button
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Length check is done only at click time; e.g. "12345" shows a toast and sends
				// nothing, "123456" proceeds.
				if (activity_forgot_password_layout_verification_EditText
						.getText().toString().length() < 6) {
					Toast.makeText(PQDForgetSubmitActivity.this, "请输入正确的用户名或者密码", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The button is greyed, relabelled and made unclickable before sending so
					// repeated taps cannot send duplicate requests; every response path below
					// restores it.
					activity_login_layout_submit_Button
							.setBackgroundResource(R.drawable.button_low_bule_bg);
					activity_login_layout_submit_Button.setText("正在保存");
					activity_login_layout_submit_Button.setClickable(false);
					NetworkRequest();
				}
			}
		});
		
		
		

		/**
		 * 控制密码显示样式
		 */
		activity_forgot_password_layout_verification_Display
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Switching the input type changes only how the text is drawn; the typed
						// content is kept.
						if (display) {
							display = false;
							activity_forgot_password_layout_verification_Display
									.setBackgroundResource(R.drawable.register_display2);
							// 密码可见
							activity_forgot_password_layout_verification_EditText
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							display = true;
							activity_forgot_password_layout_verification_Display
									.setBackgroundResource(R.drawable.register_display1);
							// 密码不可见
							activity_forgot_password_layout_verification_EditText
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
					}
				});

	}

	/**
	 * 输入为空时禁用提交按钮
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Any single character re-enables the button; the 6-character minimum is enforced
			// separately in the click handler.
			if ("".equals(activity_forgot_password_layout_verification_EditText
					.getText().toString())) {
				activity_login_layout_submit_Button
						.setBackgroundResource(R.drawable.button_low_bule_bg);
				activity_login_layout_submit_Button.setClickable(false);
			} else {
				activity_login_layout_submit_Button.setClickable(true);
				activity_login_layout_submit_Button
						.setBackgroundResource(R.drawable.button_bule_bg);
			}
			
			
		}
	};


	/**
	 * 重新设置密码
	 */
	protected void NetworkRequest() {

		
		// System headers are added to the shared HTTP client before the request is built.
		CommonUtils.addHttpSysHeader(this, application, finalHttp);
		AjaxParams params = new AjaxParams();
		// Username and SMS code are read from static PQDConstant fields, so they must be set
		// before this screen submits.
		params.put("username", PQDConstant.PhoneNumber);
		params.put("password", activity_forgot_password_layout_verification_EditText
				.getText().toString());
		params.put("sms", PQDConstant.SMS);

		finalHttp.post(PQDInterFaceConstant.PQEditPasswordInterface, params,
				new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						try {
							JSONObject jo = new JSONObject(t);
							// optInt returns 0 when status_code is missing or not numeric, which
							// falls through to the final else branch.
							if (jo.optInt("status_code") == 200) {
								activity_login_layout_submit_Button
										.setBackgroundResource(R.drawable.button_bule_bg);
								activity_login_layout_submit_Button
										.setText("提交成功");
								activity_login_layout_submit_Button
										.setClickable(true);
								// Success leaves this screen for login; the button updates above
								// are visible only until finish takes effect.
								PQDActivityJumpLogical.startActivity(
										PQDForgetSubmitActivity.this,
										PQDLoginActivity.class);
								PQDForgetSubmitActivity.this.finish();
							} else if (jo.optInt("status_code") == 500) {
								activity_login_layout_submit_Button
										.setBackgroundResource(R.drawable.button_bule_bg);
								activity_login_layout_submit_Button
										.setText("提  交");
								activity_login_layout_submit_Button.setClickable(true);
								Toast.makeText(PQDForgetSubmitActivity.this,
										jo.optString("message"), Toast.LENGTH_SHORT)
										.show();
							} else {
								activity_login_layout_submit_Button
										.setBackgroundResource(R.drawable.button_bule_bg);
								activity_login_layout_submit_Button
										.setText("提  交");
								activity_login_layout_submit_Button.setClickable(true);
								Toast.makeText(PQDForgetSubmitActivity.this,
										jo.optString("message"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							activity_login_layout_submit_Button
									.setBackgroundResource(R.drawable.button_bule_bg);
							activity_login_layout_submit_Button
									.setText("提  交");
							activity_login_layout_submit_Button.setClickable(true);
							Toast.makeText(PQDForgetSubmitActivity.this,
									"注册异常", Toast.LENGTH_SHORT
									).show();
						}
					}

					// Network-level failure; the button is restored so the user can retry.
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Toast.makeText(PQDForgetSubmitActivity.this,
								"请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT
								).show();
						activity_login_layout_submit_Button
								.setBackgroundResource(R.drawable.button_bule_bg);
						activity_login_layout_submit_Button
								.setText("提  交");
						activity_login_layout_submit_Button.setClickable(true);
					}
				});
	}
	

	@Override
	public void onResume() { 
		super.onResume();
		// Analytics session tracking; the onResume and onPause calls are paired per lifecycle.
		MobclickAgent.onResume(this); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}
}
