/*
 * Shows a bottom share panel with one button per share target and slides it in and out. setdata
 * stores the share model and copies its title, image, description and URL into static PQDConstant
 * fields shared across the app. The share helpers built by the buttons receive only the context
 * and a target or argument. The copy button puts the URL on the clipboard. showpanel slides the
 * view up into place, and the close button slides it down and then sets it GONE.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDShareModel;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PQDShareView extends LinearLayout {

	RelativeLayout mainpanel;

	Context context;

	ImageView share_weixin_circle;
	ImageView share_weixin;
	ImageView share_qq;
	ImageView share_qq_space;
	ImageView share_sina;
	ImageView share_copy;
	ImageView share_sms;
	ImageView share_email;

	ImageView share_close;

	TextView share_weixin_circle_text;
	TextView share_weixin_text;
	TextView share_qq_text;
	TextView share_qq_space_text;
	TextView share_copy_text;
	TextView share_sina_text;
	TextView share_sms_text;
	TextView share_email_text;

	/**
	 * Last model passed to setdata; may be null, in which case the copy button falls back to
	 * PQDConstant.ShareLinkUrl.
	 */
	PQDShareModel mData;

	public PQDShareView(Context context) {
		this(context, null);
	}

	public PQDShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflates the panel layout into this view itself (attachToRoot true), so every
		// findViewById below searches the inflated children; all the lookups must come after this
		// call.
		LayoutInflater.from(context).inflate(R.layout.customview_share_panel, this, true);

		share_weixin_circle = (ImageView)findViewById(R.id.share_weixin_circle);
		share_weixin = (ImageView)findViewById(R.id.share_weixin);
		share_qq = (ImageView)findViewById(R.id.share_qq);
		share_qq_space = (ImageView)findViewById(R.id.share_qq_space);
		share_sina = (ImageView)findViewById(R.id.share_sina);
		share_copy = (ImageView)findViewById(R.id.share_copy);
		share_sms = (ImageView)findViewById(R.id.share_sms);
		share_email = (ImageView)findViewById(R.id.share_email);
		share_close = (ImageView)findViewById(R.id.share_close);

		share_weixin_circle_text = (TextView)findViewById(R.id.share_weixin_circle_text);
		share_weixin_text = (TextView)findViewById(R.id.share_weixin_text);
		share_qq_text = (TextView)findViewById(R.id.share_qq_text);
		share_qq_space_text = (TextView)findViewById(R.id.share_qq_space_text);
		share_copy_text = (TextView)findViewById(R.id.share_copy_text);
		share_sina_text = (TextView)findViewById(R.id.share_sina_text);
		share_sms_text = (TextView)findViewById(R.id.share_sms_text);
		share_email_text = (TextView)findViewById(R.id.share_email_text);

		mainpanel = (RelativeLayout)findViewById(R.id.mainpanel);

		// Every label takes the shared PQDConstant.hFontFace as it stands at construction time, so
		// it must be set before the panel is built to have any effect.
		share_weixin_circle_text.setTypeface(PQDConstant.hFontFace);
		share_weixin_text.setTypeface(PQDConstant.hFontFace);
		share_qq_text.setTypeface(PQDConstant.hFontFace);
		share_qq_space_text.setTypeface(PQDConstant.hFontFace);
		share_copy_text.setTypeface(PQDConstant.hFontFace);
		share_sina_text.setTypeface(PQDConstant.hFontFace);
		share_sms_text.setTypeface(PQDConstant.hFontFace);
		share_email_text.setTypeface(PQDConstant.hFontFace);

		// Listeners are wired last because they reference the views looked up above, including
		// mainpanel.
		initlistener();
	}
	
	public void setdata(final PQDShareModel data) {
		mData = data;
		// A null model sets mData to null but leaves the static share fields holding whatever an
		// earlier call wrote.
		if (mData != null) {
			PQDConstant.ShareTitleString = mData.getTitle();
			PQDConstant.ShareImageUrl = mData.getImage();
			PQDConstant.ShareContent = mData.getDescription();
			PQDConstant.ShareLinkUrl = mData.getUrl();
		}
	}
	
	private void initlistener() {

		mainpanel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Consume clicks on the panel so they don't fall through.
			}
		});

		share_weixin_circle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Constructing the helper with the context and a SHARE_MEDIA target is the whole
				// action; no method is called on the instance, and the other target buttons follow
				// the same pattern with their own target.
				PQDUmengRecommendFriendShare share=new PQDUmengRecommendFriendShare(context,SHARE_MEDIA.WEIXIN_CIRCLE);
			}
		});
		share_weixin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PQDUmengRecommendFriendShare share=new PQDUmengRecommendFriendShare(context,SHARE_MEDIA.WEIXIN);
			}
		});
		share_qq.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PQDUmengRecommendFriendShare share=new PQDUmengRecommendFriendShare(context,SHARE_MEDIA.QQ);
			}
		});
		share_qq_space.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PQDUmengRecommendFriendShare share=new PQDUmengRecommendFriendShare(context,SHARE_MEDIA.QZONE);
			}
		});
		share_sina.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PQDUmengRecommendFriendShare share=new PQDUmengRecommendFriendShare(context,SHARE_MEDIA.SINA);
			}
		});
		share_copy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Prefers the current model's URL; with no model or a null URL it copies the
				// static ShareLinkUrl, which may still hold a URL from an earlier setdata call.
				if(mData!=null && mData.getUrl()!=null){
					PQDCommonUtils.copytoClipBoard(context, mData.getUrl());
				}else{
					PQDCommonUtils.copytoClipBoard(context, PQDConstant.ShareLinkUrl);
				}
			}
		});
		share_sms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// SMS and email use two other helper constructors, one with only the context and
				// one with a string argument, instead of a SHARE_MEDIA target.
				PQDUmengRecommendFriendShare share=new PQDUmengRecommendFriendShare(context);
				
			}
		});
		share_email.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PQDUmengRecommendFriendShare share=new PQDUmengRecommendFriendShare(context,"");
				
			}
		});
		share_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showsharepanel(false);
			}
		});

	}

	public void showpanel() {
		showsharepanel(true);
	}

	/**
	 * true slides the panel in and false slides it out; each branch runs a 500 ms
	 * TranslateAnimation whose offsets are fractions of this view's own size.
	 */
	private void showsharepanel(final boolean bool) {
		if(bool){
			// Y goes from 1.0 to 0.0 of the view's own height, so a 400 px tall panel starts 400
			// px below its laid-out place and rises into it.
			TranslateAnimation tani=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
		            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			tani.setDuration(500);
			startAnimation(tani);
			// The start callback makes the view VISIBLE, so a panel hidden with GONE shows during
			// the slide.
			tani.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					PQDShareView.this.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					int l=getLeft();
					int t=getTop();
					int w=getWidth();
					int h=getHeight();
					// Clears the finished animation and lays the view out again at its current
					// bounds, so it stays where the animation ended.
					PQDShareView.this.clearAnimation();
					PQDShareView.this.layout(l, t, l+w, t+h);
				}
			});
		}else{
			// Mirror of the show case: Y goes from 0.0 to 1.0 of the view's own height, moving the
			// panel down by its full height.
			TranslateAnimation tani=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		            TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
			tani.setDuration(500);
			startAnimation(tani);
			tani.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// GONE is set only at the end, so the panel stays visible while it slides out,
					// then stops taking space and clicks.
					PQDShareView.this.setVisibility(View.GONE);
				}
			});
		}
	}

}
