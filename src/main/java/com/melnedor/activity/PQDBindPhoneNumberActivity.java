/*
 * Phone-binding screen with two requests on the shared finalHttp client. The code button checks
 * for an 11-character phone and posts it to the verify-code interface. Submit, once a code is
 * entered, posts phone and sms to the bind interface. Both replies are JSON checked for
 * status_code 200; otherwise the server message is shown, and a parse failure shows a data error.
 * A button is unclickable while its request runs and is restored on every outcome. A successful
 * bind saves the returned profile in the application and closes the screen.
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

import com.melnedor.activity.analytic.MoUserInfo;
import com.melnedor.activity.analytic.PQDLoginRoot;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 绑定手机号码：输入手机号，获取短信验证码，提交绑定。成功后保存服务器返回的用户信息并关闭，
 * 个人资料界面回来时显示绑定的号码。
 */
public class PQDBindPhoneNumberActivity extends PQDBaseActivity {

	/**
	 * Each field is bound to its layout id through ViewInject. onCreate uses them right after
	 * setContentView, with no findViewById.
	 */
	@ViewInject(id = R.id.activity_bind_phone_number_layout_back_ImageView)
	ImageView activity_bind_phone_number_layout_back_ImageView;
	@ViewInject(id = R.id.activity_bind_phone_number_layout_Phone_TextView)
	TextView activity_bind_phone_number_layout_Phone_TextView;
	@ViewInject(id = R.id.activity_bind_phone_number_layout_phone_EditText)
	EditText activity_bind_phone_number_layout_phone_EditText;
	@ViewInject(id = R.id.activity_bind_phone_number_layout_verification_EditText)
	EditText activity_bind_phone_number_layout_verification_EditText;
	@ViewInject(id = R.id.activity_bind_phone_number_layout_verification_Button)
	Button activity_bind_phone_number_layout_verification_Button;
	@ViewInject(id = R.id.activity_bind_phone_number_layout_submit_Button)
	Button activity_bind_phone_number_layout_submit_Button;

	/**
	 * Last parsed bind reply, set only on a 200 response.
	 */
	PQDLoginRoot iPQDLoginRoot;
	/** 重新获取验证码的倒计时 */
	CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone_number_layout);
		activity_bind_phone_number_layout_Phone_TextView.setText("绑定手机号码");
		activity_bind_phone_number_layout_Phone_TextView.setTypeface(PQDConstant.hFontFace);
		activity_bind_phone_number_layout_phone_EditText.setTypeface(PQDConstant.hFontFace);
		activity_bind_phone_number_layout_verification_EditText.setTypeface(PQDConstant.hFontFace);
		activity_bind_phone_number_layout_verification_Button.setTypeface(PQDConstant.hFontFace);
		activity_bind_phone_number_layout_submit_Button.setTypeface(PQDConstant.hFontFace);
		// Runs before any request can be sent. The bind success path later reads the token from
		// application.getUserinfo().
		application.recoverUserInfo();

		activity_bind_phone_number_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		activity_bind_phone_number_layout_verification_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the length is checked: any 11 characters after trimming pass, while
				// "1380013800" (10 characters) is rejected.
				if (getPhone().length() != 11) {
					Toast.makeText(PQDBindPhoneNumberActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				// Blocks repeat requests. The button is made clickable again on any failure, or by
				// the countdown's onFinish after a code is sent.
				activity_bind_phone_number_layout_verification_Button.setClickable(false);
				VerifyCodeRequest();
			}
		});

		activity_bind_phone_number_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getPhone().length() != 11) {
					Toast.makeText(PQDBindPhoneNumberActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				} else if ("".equals(getCode())) {
					Toast.makeText(PQDBindPhoneNumberActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
				} else {
					// The button is disabled and shown in the busy style until resetSubmitButton
					// runs in either callback.
					activity_bind_phone_number_layout_submit_Button.setClickable(false);
					activity_bind_phone_number_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
					activity_bind_phone_number_layout_submit_Button.setText("正在绑定");
					NetworkRequest();
				}
			}
		});
	}

	private String getPhone() {
		return activity_bind_phone_number_layout_phone_EditText.getText().toString().trim();
	}

	private String getCode() {
		return activity_bind_phone_number_layout_verification_EditText.getText().toString().trim();
	}

	/** 获取短信验证码 */
	protected void VerifyCodeRequest() {
		// Both requests add the common headers to finalHttp before posting.
		CommonUtils.addHttpSysHeader(this, application, finalHttp);
		AjaxParams params = new AjaxParams();
		params.put("phone", getPhone());
		finalHttp.post(PQDInterFaceConstant.PQDVerifyCodeInterface, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jo = new JSONObject(t);
					// A missing status_code reads as 0 and takes the error branch.
					if (jo.optInt("status_code") == 200) {
						Toast.makeText(PQDBindPhoneNumberActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
						// The button stays unclickable here; only the countdown's onFinish
						// re-enables it.
						startTimer();
					} else {
						activity_bind_phone_number_layout_verification_Button.setClickable(true);
						Toast.makeText(PQDBindPhoneNumberActivity.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// A non-JSON reply makes the JSONObject constructor throw and lands here.
					activity_bind_phone_number_layout_verification_Button.setClickable(true);
					Toast.makeText(PQDBindPhoneNumberActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				activity_bind_phone_number_layout_verification_Button.setClickable(true);
				Toast.makeText(PQDBindPhoneNumberActivity.this, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 提交绑定 */
	protected void NetworkRequest() {
		CommonUtils.addHttpSysHeader(this, application, finalHttp);
		AjaxParams params = new AjaxParams();
		params.put("phone", getPhone());
		params.put("sms", getCode());
		finalHttp.post(PQDInterFaceConstant.PQDBindPhoneInterface, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// Reset comes first so the button is usable again on every reply branch.
				resetSubmitButton();
				try {
					JSONObject jo = new JSONObject(t);
					if (jo.optInt("status_code") == 200) {
						// The reply is parsed a second time into typed classes; the JSONObject
						// served only for the status check.
						iPQDLoginRoot = GsonEx.fromJson(t, PQDLoginRoot.class);
						MoUserInfo data = iPQDLoginRoot.getData();
						// 只保留本地的登录token，其余用服务器返回的资料
						application.saveUserInfo(data.getUserid(), application.getUserinfo().getUser_token(), data.getPhoto(),
								data.getUsername(), data.getPhone(), data.getNickname(), data.getSex(),
								data.getInvitation_code(), data.getTimeout(), data.getBind_code());
						Toast.makeText(PQDBindPhoneNumberActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(PQDBindPhoneNumberActivity.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(PQDBindPhoneNumberActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				resetSubmitButton();
				Toast.makeText(PQDBindPhoneNumberActivity.this, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void resetSubmitButton() {
		activity_bind_phone_number_layout_submit_Button.setClickable(true);
		activity_bind_phone_number_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
		activity_bind_phone_number_layout_submit_Button.setText("绑  定");
	}

	/** 60秒后才能重新获取验证码 */
	private void startTimer() {
		// A 60000 ms countdown in 1000 ms steps. The seconds shown are the remaining ms divided by
		// 1000, so the first tick, just under 60000 ms, usually shows 59.
		timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				activity_bind_phone_number_layout_verification_Button.setText(millisUntilFinished / 1000 + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				// When time is up, the text and clickability return together, allowing a new code
				// request.
				activity_bind_phone_number_layout_verification_Button.setText("获取验证码");
				activity_bind_phone_number_layout_verification_Button.setClickable(true);
			}
		};
		timer.start();
	}

	@Override
	protected void onDestroy() {
		// Stops ticks from updating the button of a destroyed screen. timer stays null if no code
		// was ever sent.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session start, paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
