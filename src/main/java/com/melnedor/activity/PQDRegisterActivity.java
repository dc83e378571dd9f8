/*
 * First step of registration: the user enters a phone number, asks for an SMS code and submits the
 * code for checking. VerifyCodeRequest and VerifyCodeCheckRequest post to the server through
 * finalHttp. A JSON status_code of 200 counts as success; otherwise the server's message is shown.
 * A sent code starts a 60-second countdown that keeps the request button disabled. A passed check
 * saves the phone and code to PQDConstant.PhoneNumber and PQDConstant.SMS, opens submitActivity
 * and closes this screen. Both buttons are disabled while their request is running and are
 * re-enabled on every failure path.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
 * 注册第一步：输入手机号，获取并校验短信验证码。校验通过后把手机号和验证码存到
 * PQDConstant.PhoneNumber / PQDConstant.SMS，进入下一步（找回密码同样使用这个流程）。
 */
public class PQDRegisterActivity extends PQDBaseActivity {

	@ViewInject(id = R.id.activity_forgot_password_layout_back_ImageView)
	ImageView activity_forgot_password_layout_back_ImageView;
	@ViewInject(id = R.id.activity_forgot_password_layout_Phone_TextView)
	TextView activity_forgot_password_layout_Phone_TextView;
	@ViewInject(id = R.id.activity_forgot_password_layout_phone_EditText)
	EditText activity_forgot_password_layout_phone_EditText;
	@ViewInject(id = R.id.activity_forgot_password_layout_verification_EditText)
	EditText activity_forgot_password_layout_verification_EditText;
	@ViewInject(id = R.id.activity_forgot_password_layout_verification_Button)
	Button activity_forgot_password_layout_verification_Button;
	@ViewInject(id = R.id.activity_login_layout_submit_Button)
	Button activity_login_layout_submit_Button;

	/** 标题 */
	String titleName = "注  册";
	/** 校验通过后进入的界面 */
	Class<?> submitActivity = PQDRegisterSubmitActivity.class;

	/** 重新获取验证码的倒计时 */
	CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_layout);
		activity_forgot_password_layout_Phone_TextView.setText(titleName);
		activity_forgot_password_layout_Phone_TextView.setTypeface(PQDConstant.hFontFace);
		activity_forgot_password_layout_phone_EditText.setTypeface(PQDConstant.hFontFace);
		activity_forgot_password_layout_verification_EditText.setTypeface(PQDConstant.hFontFace);
		activity_forgot_password_layout_verification_Button.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_submit_Button.setTypeface(PQDConstant.hFontFace);

		activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		activity_forgot_password_layout_verification_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the length of the trimmed input is checked. Eleven characters pass; a
				// 10-digit entry is rejected with a toast and no request is sent.
				if (getPhone().length() != 11) {
					Toast.makeText(PQDRegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				// 请求期间不可点击，失败时恢复，成功时开始倒计时
				activity_forgot_password_layout_verification_Button.setClickable(false);
				VerifyCodeRequest();
			}
		});

		activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getPhone().length() != 11) {
					Toast.makeText(PQDRegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				} else if ("".equals(getCode())) {
					Toast.makeText(PQDRegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
				} else {
					// The submit button stays disabled and relabelled until resetSubmitButton runs
					// in either callback.
					activity_login_layout_submit_Button.setClickable(false);
					activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
					activity_login_layout_submit_Button.setText("正在验证");
					VerifyCodeCheckRequest();
				}
			}
		});
	}

	private String getPhone() {
		return activity_forgot_password_layout_phone_EditText.getText().toString().trim();
	}

	private String getCode() {
		return activity_forgot_password_layout_verification_EditText.getText().toString().trim();
	}

	/** 获取短信验证码 */
	protected void VerifyCodeRequest() {
		CommonUtils.addHttpSysHeader(this, application, finalHttp);
		AjaxParams params = new AjaxParams();
		params.put("phone", getPhone());
		finalHttp.post(PQDInterFaceConstant.PQDVerifyCodeInterface, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jo = new JSONObject(t);
					// Only status_code 200 counts as sent. The button then stays unclickable, and
					// the countdown's onFinish re-enables it.
					if (jo.optInt("status_code") == 200) {
						Toast.makeText(PQDRegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
						startTimer();
					} else {
						activity_forgot_password_layout_verification_Button.setClickable(true);
						Toast.makeText(PQDRegisterActivity.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// Unparseable JSON re-enables the button, the same as a refusal from the
					// server.
					activity_forgot_password_layout_verification_Button.setClickable(true);
					Toast.makeText(PQDRegisterActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				activity_forgot_password_layout_verification_Button.setClickable(true);
				Toast.makeText(PQDRegisterActivity.this, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 校验验证码，通过后进入下一步 */
	protected void VerifyCodeCheckRequest() {
		CommonUtils.addHttpSysHeader(this, application, finalHttp);
		// The phone and code are captured when the request is sent, so the values saved on success
		// are the ones the server checked, even if the fields are edited while waiting.
		final String phone = getPhone();
		final String code = getCode();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("sms", code);
		finalHttp.post(PQDInterFaceConstant.PQDVerifyCodeCheckInterface, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// The reset comes first, so the button is restored whatever the response holds,
				// including a parse error.
				resetSubmitButton();
				try {
					JSONObject jo = new JSONObject(t);
					if (jo.optInt("status_code") == 200) {
						// These shared statics carry the verified phone and code into the next
						// step.
						PQDConstant.PhoneNumber = phone;
						PQDConstant.SMS = code;
						PQDActivityJumpLogical.startActivity(PQDRegisterActivity.this, submitActivity);
						// Finishing after starting the next screen removes this step from the back
						// stack.
						finish();
					} else {
						Toast.makeText(PQDRegisterActivity.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(PQDRegisterActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				resetSubmitButton();
				Toast.makeText(PQDRegisterActivity.this, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void resetSubmitButton() {
		activity_login_layout_submit_Button.setClickable(true);
		activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
		activity_login_layout_submit_Button.setText("下一步");
	}

	/** 60秒后才能重新获取验证码 */
	private void startTimer() {
		// Ticks every second for 60 s, and the label shows whole seconds left; e.g. 45300 ms left
		// reads "45秒后重新获取".
		timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				activity_forgot_password_layout_verification_Button.setText(millisUntilFinished / 1000 + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				// The label and clickability are restored only after the full 60 s.
				activity_forgot_password_layout_verification_Button.setText("获取验证码");
				activity_forgot_password_layout_verification_Button.setClickable(true);
			}
		};
		timer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating the button after the screen is gone. timer
		// is null if no code was ever sent.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
