package com.melnedor.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melnedor.activity.PQDLoginActivity;
import com.melnedor.activity.R;
import com.melnedor.constant.POQDConstant;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;

/**
 * Click handlers of the old screens, chosen by the tag the screen passes with the view: back
 * (closing the screen, or going back in its WebView first), the WebView's back/next/refresh bar,
 * share, comment and collect.
 */
public class POQDViewSetOnClickListener implements View.OnClickListener {

	private Context context;
	private String tag;
	private WebView webView;
	private Button back, next, refresh;

	public POQDViewSetOnClickListener(Context context, View view, String tag) {
		this.context = context;
		this.tag = tag;
		view.setOnClickListener(this);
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
			if (v == back && webView.canGoBack()) {
				webView.goBack();
			} else if (v == next && webView.canGoForward()) {
				webView.goForward();
			} else if (v == refresh) {
				webView.reload();
			}
		} else if (tag.equals("activity_title_layout_titlename")) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				((Activity) context).finish();
			}
		} else if (tag.equals("activity_title_layout_more_share")) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, POQDConstant.ShareTitleString);
			intent.putExtra(Intent.EXTRA_TEXT, POQDConstant.ShareTitleString + " " + POQDConstant.ShareLinkUrl);
			context.startActivity(Intent.createChooser(intent, "分享"));
		} else if (tag.equals("activity_title_layout_comment_imageView")) {
			((Activity) context).findViewById(R.id.activity_subscribe_webview_EditText).requestFocus();
		} else if (tag.equals("activity_subscribe_webview_collect_button")) {
			if (POQDConstant.LoginUserID.equals("")) {
				context.startActivity(new Intent(context, PQDLoginActivity.class));
				return;
			}
			final View collect = v;
			new FinalHttp().get(POQDConstant.myCollectOnePartUrlString + POQDConstant.LoginUserID
					+ POQDConstant.myCollectTwoPartUrlString + POQDConstant.LoginNewsID, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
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
