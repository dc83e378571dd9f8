/*
 * Final registration step: takes a nickname and a password and posts them, with the phone number
 * and SMS code kept in PQDConstant, to the register endpoint. A text watcher enables the submit
 * button once the password field holds text. The click handler checks lengths, locks the button
 * and calls NetworkRequest. The reply callbacks either save the returned user and move on to the
 * complete-material screen, or restore the button and show a toast.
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

import com.melnedor.activity.analytic.PQDRegisterRoot;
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

import org.json.JSONObject;

public class PQDRegisterSubmitActivity extends PQDBaseActivity {
	
	@ViewInject(id = R.id.activity_forgot_password_layout_name_EditText)
	EditText activity_forgot_password_layout_name_EditText;
	@ViewInject(id = R.id.activity_forgot_password_layout_Phone_TextView)
	TextView activity_forgot_password_layout_Phone_TextView;

	@ViewInject(id = R.id.activity_login_layout_password_display_ImageView)
	ImageView activity_login_layout_password_display_ImageView;
	
	@ViewInject(id = R.id.activity_login_layout_submit_Button)
	Button activity_login_layout_submit_Button;
	
	@ViewInject(id = R.id.activity_forgot_password_layout_back_ImageView)
	ImageView activity_forgot_password_layout_back_ImageView;	
	
	@ViewInject(id = R.id.activity_forgot_password_layout_password_EditText)
	EditText activity_forgot_password_layout_password_EditText;	
	

	PQDRegisterRoot iPQDRegisterRoot;
	/**
	 * True while the password is masked; each tap on the eye icon flips the flag, the icon and the
	 * input type together.
	 */
	Boolean display = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered_submit_layout);
		activity_forgot_password_layout_name_EditText.setTypeface(PQDConstant.hFontFace);
		activity_forgot_password_layout_password_EditText.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_submit_Button.setTypeface(PQDConstant.hFontFace);
		activity_forgot_password_layout_Phone_TextView.setTypeface(PQDConstant.hFontFace);
		// Submit starts out unclickable until the password watcher sees text.
		activity_login_layout_submit_Button.setClickable(false);
		activity_forgot_password_layout_password_EditText.addTextChangedListener(textWatcher);
		activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Client-side check: the nickname must be non-empty and the password at least 6
				// characters, e.g. "abc12" gets the toast and "abc123" passes.
				if(activity_forgot_password_layout_name_EditText.getText().toString().length() >0 && activity_forgot_password_layout_password_EditText.getText().toString().length() >= 6)
				{
					// Locks the button and shows the submitting label so taps are ignored while
					// the request runs; each reply path below makes it clickable again.
					activity_login_layout_submit_Button.setClickable(false);
					activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
					activity_login_layout_submit_Button.setText("正在提交");
					NetworkRequest();
				} 
				else
				{
					Toast.makeText(PQDRegisterSubmitActivity.this, "请输入正确的用户名或者密码", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		activity_login_layout_password_display_ImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(display)
				{
					display = false;
					activity_login_layout_password_display_ImageView.setBackgroundResource(R.drawable.register_display2);
					activity_forgot_password_layout_password_EditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
				else
				{
					display = true;
					activity_login_layout_password_display_ImageView.setBackgroundResource(R.drawable.register_display1);
					activity_forgot_password_layout_password_EditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
	
	}
	private TextWatcher textWatcher = new TextWatcher()
	{

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{

		}


		@Override
		public void afterTextChanged(Editable s)
		{

			// Only emptiness is checked here; the 6-character minimum is enforced on submit.
			if(activity_forgot_password_layout_password_EditText.getText().toString().equals(""))
			{
				activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
				activity_login_layout_submit_Button.setClickable(false);
			}
			else
			{
				activity_login_layout_submit_Button.setClickable(true);
				activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
			}

		}
	};
	
	
	/**
	 * System headers are added to finalHttp before posting. Username and SMS code are read from
	 * PQDConstant and must already be set when this runs; password and nickname come from the
	 * inputs.
	 */
	protected void NetworkRequest()
	{
		CommonUtils.addHttpSysHeader(this,application,finalHttp);
		AjaxParams params = new AjaxParams();
		params.put("username", PQDConstant.PhoneNumber);
		params.put("password", activity_forgot_password_layout_password_EditText.getText().toString());
		params.put("nickname", activity_forgot_password_layout_name_EditText.getText().toString());
		params.put("sms", PQDConstant.SMS);
		finalHttp.post(PQDInterFaceConstant.PQDRegisterInterface, params,new AjaxCallBack<String>(){

			@Override
			public void onSuccess(String t) {
				try
				{
					JSONObject jo = new JSONObject(t);
					// On status 200 the same text is parsed into PQDRegisterRoot, and its user
					// fields are saved through application.saveUserInfo. The app then opens the
					// complete-material screen and finishes this one.
					if (jo.optInt("status_code") == 200)
					{
						activity_login_layout_submit_Button.setClickable(true);
						activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
						activity_login_layout_submit_Button.setText("提交成功");
						iPQDRegisterRoot = GsonEx.fromJson(t, PQDRegisterRoot.class);
						// A bind value of 1 stores the already-registered message in
						// PQDConstant.PQDRegisteredMessage.
						if(iPQDRegisterRoot.getData().getBind()==1){
							PQDConstant.PQDRegisteredMessage="用户已注册";	
						}
						application.saveUserInfo(iPQDRegisterRoot.getData().getUserid(), 
												 iPQDRegisterRoot.getData().getUser_token()
												 ,iPQDRegisterRoot.getData().getPhoto(),
												 iPQDRegisterRoot.getData().getUsername(),
												 iPQDRegisterRoot.getData().getPhone(),
												 iPQDRegisterRoot.getData().getNickname(),
												 iPQDRegisterRoot.getData().getSex(),
												 iPQDRegisterRoot.getData().getInvitation_code(),
												 iPQDRegisterRoot.getData().getTimeout(),
												 iPQDRegisterRoot.getData().getBind_code());
						PQDActivityJumpLogical.startActivity(PQDRegisterSubmitActivity.this,PQDCompleteMaterialActivity.class);
						
						finish();
					} else if (jo.optInt("status_code") == 500)
					{
						// Status 500 and every other status are handled alike: the button is
						// restored and the reply's message field is toasted.
						activity_login_layout_submit_Button.setClickable(true);
						activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
						activity_login_layout_submit_Button.setText("提  交");
						Toast.makeText(PQDRegisterSubmitActivity.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
					}
					else
					{
						activity_login_layout_submit_Button.setClickable(true);
						activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
						activity_login_layout_submit_Button.setText("提  交");
						Toast.makeText(PQDRegisterSubmitActivity.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
					}
				}
				catch(Exception e)
				{
					// Any exception in the branches above, such as a reply that is not JSON or is
					// missing data, ends here with the button restored and a generic registration
					// error toast.
					activity_login_layout_submit_Button.setClickable(true);
					activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
					activity_login_layout_submit_Button.setText("提  交");
					Toast.makeText(PQDRegisterSubmitActivity.this, "注册异常", Toast.LENGTH_SHORT).show();
				}

			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) 
			{
				// Transport failure: the toast asks the user to check the network, and the button
				// is restored for a retry.
				Toast.makeText(PQDRegisterSubmitActivity.this, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT).show();
				activity_login_layout_submit_Button.setClickable(true);
				activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
				activity_login_layout_submit_Button.setText("提  交");
			}
		});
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
