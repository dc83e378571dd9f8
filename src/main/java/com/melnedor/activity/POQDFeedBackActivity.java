/*
 * Feedback screen. The send button first checks that the text is not blank. It then issues one GET
 * whose URL is the two constant parts, each followed by an encoded value (phone, then text).
 * Success shows a toast and closes the screen; failure shows a toast and stays.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;

import java.net.URLEncoder;

/**
 * 意见反馈: a phone number and a text, sent to feedback.ashx; the screen closes when it is sent.
 */
public class POQDFeedBackActivity extends POQDBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_layout);
		PQDActivityManager.getInstance().addActivity(this);
		ImageView back = (ImageView) findViewById(R.id.activity_title_layout_backimg);
		new POQDViewSetOnClickListener(this, back, "activity_title_layout_titlename");
		final EditText tel = (EditText) findViewById(R.id.activity_feedback_layout_tel);
		final EditText content = (EditText) findViewById(R.id.activity_feedback_layout_content);
		((Button) findViewById(R.id.activity_feedback_layout_send)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the content is required, and whitespace-only text counts as empty. The
				// phone is sent as typed, even when blank.
				if (content.getText().toString().trim().length() == 0) {
					Toast.makeText(POQDFeedBackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					// Both values are UTF-8 percent-encoded so that &, = or Chinese text cannot
					// break the query. For example, a space becomes "+".
					new FinalHttp().get(POQDConstant.POQDFeedBackUrlStringOnePart + URLEncoder.encode(tel.getText().toString(), "UTF-8")
							+ POQDConstant.POQDFeedBackUrlStringTwoPart + URLEncoder.encode(content.getText().toString(), "UTF-8"),
							new AjaxCallBack<String>() {
								@Override
								public void onSuccess(String t) {
									Toast.makeText(POQDFeedBackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
									// Closing only on success keeps the typed text available for a
									// retry after a failure.
									finish();
								}

								@Override
								public void onFailure(Throwable t, int errorNo, String strMsg) {
									Toast.makeText(POQDFeedBackActivity.this, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
								}
							});
				} catch (java.io.UnsupportedEncodingException e) {
				}
			}
		});
	}
}
