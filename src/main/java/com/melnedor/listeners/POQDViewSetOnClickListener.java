/*
 * Handles many old-screen clicks. Each constructor stores the context and the views it needs, then
 * registers itself either on one view or on the three WebView bar buttons. onClick picks the
 * action by comparing tag against fixed strings. Fields a constructor does not set stay null, so
 * the "webView" tag needs the four-button constructor and the promoter save needs the EditText
 * constructor. The network actions use FinalHttp and report the outcome with toasts from its
 * callbacks.
 */
package com.melnedor.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melnedor.activity.POQDRecommendedActivity;
import com.melnedor.activity.PQDLoginActivity;
import com.melnedor.activity.R;
import com.melnedor.constant.POQDConstant;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handlers of the old screens, chosen by the tag the screen passes with the view: back
 * (closing the screen, or going back in its WebView first), the WebView's back/next/refresh bar,
 * share, comment, collect, adding a subscription, and the promoter pages (save the promoter
 * number, edit my phone number, share my promotion link).
 */
public class POQDViewSetOnClickListener implements View.OnClickListener {

	private Context context;
	private String tag;
	private WebView webView;
	private Button back, next, refresh;
	private EditText editText;

	public POQDViewSetOnClickListener(Context context, View view, String tag) {
		this.context = context;
		this.tag = tag;
		view.setOnClickListener(this);
	}

	/** The promoter number page: the button saves the number typed in the box for this device. */
	public POQDViewSetOnClickListener(Context context, Button button, String userPhoneNum, String tag, EditText editText) {
		this.context = context;
		this.tag = tag;
		this.editText = editText;
		button.setOnClickListener(this);
	}

	public POQDViewSetOnClickListener(Context context, WebView webView, View view, String tag) {
		this.context = context;
		this.webView = webView;
		this.tag = tag;
		view.setOnClickListener(this);
	}

	public POQDViewSetOnClickListener(Context context, Button back, Button next, Button refresh, WebView webView,
			String tag) {
		this.context = context;
		this.back = back;
		this.next = next;
		this.refresh = refresh;
		this.webView = webView;
		this.tag = tag;
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		refresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (tag.equals("webView")) {
			// Back and forward act only when the WebView has history in that direction; otherwise
			// the click does nothing. Refresh always reloads.
			if (v == back && webView.canGoBack()) {
				webView.goBack();
			} else if (v == next && webView.canGoForward()) {
				webView.goForward();
			} else if (v == refresh) {
				webView.reload();
			}
		} else if (tag.equals("activity_title_layout_titlename")) {
			// Steps back through web history first and closes the activity only when there is
			// none. When built with the three-argument constructor, webView is null and the click
			// always closes.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				((Activity) context).finish();
			}
		} else if (tag.equals("activity_subscribe_layout_add_subscribe_image")) {
			// Subscriptions are added from the recommended page of the subscription screen.
			((ViewPager) ((Activity) context).findViewById(R.id.activity_subscribe_layout_pager)).setCurrentItem(1);
		} else if (tag.equals("fragment_promotion_layout_save_button")) {
			String tel = editText.getText().toString().trim();
			// Input that is empty after trimming shows a toast and sends no request.
			if (tel.length() == 0) {
				Toast.makeText(context, "请输入推广员手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			// A GET built from the typed number, the second URL part and this device's id.
			new FinalHttp().get(POQDConstant.POQDRecommendedSaveOnePartUrlString + tel
					+ POQDConstant.POQDRecommendedSaveTwoPartUrlString + POQDConstant.DEVICE_ID, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						// Shows the server's "msg" field, which JSONObject.optString turns into an
						// empty string when absent. A body that is not JSON is caught and shows
						// nothing.
						Toast.makeText(context, new JSONObject(t).optString("msg"), Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					Toast.makeText(context, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
				}
			});
		} else if (tag.equals("fragment_mypromotion_layout_textView_edit_telephone_button")) {
			// Phone-keypad input. On OK, the trimmed text goes to the host's onMainListener, so
			// this tag needs a POQDRecommendedActivity as context. Cancel just closes the dialog.
			final EditText phone = new EditText(context);
			phone.setInputType(InputType.TYPE_CLASS_PHONE);
			new AlertDialog.Builder(context).setTitle("我的手机号码").setView(phone)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							((POQDRecommendedActivity) context).onMainListener.onMainAction(phone.getText().toString().trim());
						}
					}).setNegativeButton("取消", null).show();
		} else if (tag.equals("fragment_mypromotion_layout_share_RelativeLayout")) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The shared text is the promotion URL prefix followed by RecommendedNum.
			intent.putExtra(Intent.EXTRA_TEXT, POQDConstant.POQDRecommendedUrlString + POQDConstant.RecommendedNum);
			context.startActivity(Intent.createChooser(intent, "分享给朋友"));
		} else if (tag.equals("activity_title_layout_more_share")) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, POQDConstant.ShareTitleString);
			// The subject is the share title; the text is the title, a space, then the link.
			intent.putExtra(Intent.EXTRA_TEXT, POQDConstant.ShareTitleString + " " + POQDConstant.ShareLinkUrl);
			context.startActivity(Intent.createChooser(intent, "分享"));
		} else if (tag.equals("activity_title_layout_comment_imageView")) {
			((Activity) context).findViewById(R.id.activity_subscribe_webview_EditText).requestFocus();
		} else if (tag.equals("activity_subscribe_webview_collect_button")) {
			// An empty LoginUserID means no user is logged in, so the login screen opens and
			// nothing is sent.
			if (POQDConstant.LoginUserID.equals("")) {
				context.startActivity(new Intent(context, PQDLoginActivity.class));
				return;
			}
			// Kept final so the callback below can change the clicked view's background.
			final View collect = v;
			new FinalHttp().get(POQDConstant.myCollectOnePartUrlString + POQDConstant.LoginUserID
					+ POQDConstant.myCollectTwoPartUrlString + POQDConstant.LoginNewsID, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					// On success, the button's background switches to the collected drawable; the
					// response body is not read.
					collect.setBackgroundResource(R.drawable.collected);
					Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					Toast.makeText(context, "收藏失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
