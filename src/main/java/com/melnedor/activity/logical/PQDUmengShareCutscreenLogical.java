/*
 * Builds and opens a share panel whose images come from screenshots, not a remote image URL. Each
 * constructor stores the context (and an optional bitmap), obtains the social service, then runs
 * configSso and then mUmengShare, so all platform content is registered on mController before
 * openShare shows the panel. Sina, WeChat and Moments use PQDConstant.ShareCutscreen, or the
 * launcher icon when it is null, and a bitmap passed to the constructor replaces either. The
 * context is cast to Activity for the QQ handlers and openShare, so it must be an Activity or a
 * ClassCastException follows.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.melnedor.activity.R;
import com.melnedor.activity.constant.PQDConstant;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 友盟分享（截屏图片）
 */
public class PQDUmengShareCutscreenLogical {
	public Context context;
	UMSocialService mController ;
	UMImage urlImage =  null;
	Bitmap cutscreen = null;
	/**
	 * Defaults to "0"; within this class only getRule and setRule read or write it.
	 */
	String rule = "0";
	public String getRule() {
		return rule;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public PQDUmengShareCutscreenLogical(Context context) {
		this.context = context;
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		configSso();
		mUmengShare();
	}
	public PQDUmengShareCutscreenLogical(Context context,Bitmap cutscreen) {
		this.context = context;
		// Assigned before configSso runs, because configSso reads this field to choose the image;
		// assigning it later would leave the fallback image in place.
		this.cutscreen = cutscreen;
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		configSso();
		mUmengShare();
	}
	/**
	 * Handlers are added first, then the panel's platform list is trimmed and ordered, and only
	 * then is the panel opened on the Activity.
	 */
	private void mUmengShare(){
		addWXPlatform();
		addQQPlatform();
		
		mController.getConfig().removePlatform( SHARE_MEDIA.RENREN,SHARE_MEDIA.TENCENT,SHARE_MEDIA.DOUBAN);
		// With RENREN, TENCENT and DOUBAN removed, the panel shows six entries in this order:
		// Moments, WeChat, QQ, QZone, Sina, SMS.
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA,SHARE_MEDIA.SMS);
		mController.openShare((Activity) context, new SocializeListeners.SnsPostListener() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
			}
		});
	}
	
	/**
	 * Adds QQ, QZone and SMS handlers and their content; the constructor bitmap is never used
	 * here, only PQDConstant.ShareCutscreen.
	 */
	private void addQQPlatform() {
		// 添加QQ支持, 并且设置QQ分享内容的target url
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity)context,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.setTargetUrl(PQDConstant.ShareLinkUrl);
		qqSsoHandler.addToSocialSDK();
		qqSsoHandler.setTitle("掌上青岛-潮汐");
		
		UMImage mImage = null;
		// With no screenshot in PQDConstant, this method sets no controller-level image at all, so
		// QQ gets no image from here.
		if (PQDConstant.ShareCutscreen != null) {
			 mImage = new UMImage(context, PQDConstant.ShareCutscreen);
			 mController.setShareImage(mImage);
		     mController.setShareMedia(mImage);
		}
		
		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity) context,"YOUR_QZONE_APP_ID", "YOUR_QZONE_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		
		// 短信
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		
		// 短信
		SmsShareContent smsShareContent = new SmsShareContent();
		// With ShareContent "A" and ShareLinkUrl "B" the SMS body is 分享自掌上青岛A, a newline, then B.
		smsShareContent.setShareContent("分享自掌上青岛"
						+ PQDConstant.ShareContent + "\n"
						+ PQDConstant.ShareLinkUrl);
		mController.setShareMedia(smsShareContent);
		
		// QZone always gets an image: the screenshot when present, otherwise the launcher icon.
		UMImage QZoneImage = null;
		if (PQDConstant.ShareCutscreen != null) {
			QZoneImage = new UMImage(context, PQDConstant.ShareCutscreen);
		}else {
			QZoneImage = new UMImage(context, R.drawable.ic_launcher);
		}
		// QZone
		QZoneShareContent qZoneShareContent = new QZoneShareContent();
		qZoneShareContent.setShareImage(QZoneImage);
		qZoneShareContent.setTitle("掌上青岛-潮汐");
		qZoneShareContent.setShareContent(PQDConstant.ShareContent);
		qZoneShareContent.setTargetUrl(PQDConstant.ShareLinkUrl);
		mController.setShareMedia(qZoneShareContent);
	}
	
	private void configSso() {
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		SinaShareContent sinaShareContents = new SinaShareContent(
				new UMImage(context,PQDConstant.ShareCutscreen));

		mController.setShareMedia(sinaShareContents);

		// Fallback chain: ShareCutscreen, else the launcher icon. For example, new
		// PQDUmengShareCutscreenLogical(ctx) with ShareCutscreen null ends with the launcher icon.
		if (PQDConstant.ShareCutscreen != null) {
			urlImage = new UMImage(context, PQDConstant.ShareCutscreen);
		}else {
			urlImage = new UMImage(context, R.drawable.ic_launcher);
		}
		// 构造时传入的截屏优先
		if (cutscreen != null) {
			urlImage = new UMImage(context, cutscreen);
		}
			
		// 新浪分享
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareImage(urlImage);
		// Sina, WeChat and Moments content here carry an empty title and the image only, with no
		// text or target URL.
		sinaContent.setTitle("");
		mController.setShareMedia(sinaContent);

		// 微信
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle("");
		weixinContent.setShareImage(urlImage);
		mController.setShareMedia(weixinContent);

		// 朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle("");
		circleMedia.setShareImage(urlImage);
		mController.setShareMedia(circleMedia);
	}
	
	/**
	 * Registers two WeChat handlers with the same credentials; setToCircle(true) marks the second
	 * one for the Moments entry.
	 */
	private void addWXPlatform() {
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		
		
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(context, appId, appSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(context, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

	}

}
