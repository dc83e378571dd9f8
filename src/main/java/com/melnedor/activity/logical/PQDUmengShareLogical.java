/*
 * Builds and opens a share panel for a link share, with title, text, target URL and image URL all
 * taken from PQDConstant. Both constructors run configSso and then mUmengShare against the same
 * controller, so per-platform content is registered before openShare shows the panel. A bitmap
 * passed to the constructor replaces the image for Sina, WeChat and Moments, while QQ, QZone and
 * SMS content is added in addQQPlatform from PQDConstant alone. The context is cast to Activity
 * for the QQ handlers and openShare, so it must be an Activity.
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
 * 友盟分享
 *
 */
public class PQDUmengShareLogical {
	public Context context;
	UMSocialService mController ;
	 UMImage urlImage =  null;
	 Bitmap cutscreen = null;
	public PQDUmengShareLogical(Context context) {
		this.context = context;
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		configSso();
		mUmengShare();
	}
	public PQDUmengShareLogical(Context context,Bitmap cutscreen) {
		this.context = context;
		// Stored before configSso runs, because configSso checks this field when picking the
		// image.
		this.cutscreen = cutscreen;
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		configSso();
		mUmengShare();
	}
	/**
	 * Handler registration precedes openShare; the panel then shows Moments, WeChat, QQ, QZone,
	 * Sina and SMS in that order, with RENREN, TENCENT and DOUBAN removed.
	 */
	private void mUmengShare(){
		addWXPlatform();
		addQQPlatform();
		
		mController.getConfig().removePlatform( SHARE_MEDIA.RENREN,SHARE_MEDIA.TENCENT,SHARE_MEDIA.DOUBAN);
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
	
	private void addQQPlatform() {
		// 添加QQ支持, 并且设置QQ分享内容的target url
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity)context,
				"YOUR_QZONE_APP_ID", "YOUR_QZONE_APP_KEY");
		qqSsoHandler.setTargetUrl(PQDConstant.ShareLinkUrl);
		qqSsoHandler.addToSocialSDK();
		
		// The controller-level image uses ShareImageUrl unconditionally, unlike the QZone image
		// below, which checks for an empty URL first.
		UMImage mUMImgBitmap = new UMImage(context, PQDConstant.ShareImageUrl);
		qqSsoHandler.setTitle(PQDConstant.ShareTitleString);
		mController.setShareImage(mUMImgBitmap);
		UMImage mImage = new UMImage(context, PQDConstant.ShareImageUrl);
		// This call runs after the setShareContent in addWXPlatform, because mUmengShare calls
		// addWXPlatform first.
		mController.setShareContent(PQDConstant.ShareContent);
		mController.setShareMedia(mImage);
		
		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity) context,
				"YOUR_QZONE_APP_ID", "YOUR_QZONE_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		
		// 短信
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		
		// 短信
		SmsShareContent smsShareContent = new SmsShareContent();
		// Unlike PQDUmengShareCutscreenLogical there is no newline: ShareContent "A" and
		// ShareLinkUrl "B" give 分享自掌上青岛AB.
		smsShareContent.setShareContent("分享自掌上青岛"
						+ PQDConstant.ShareContent + 
						PQDConstant.ShareLinkUrl);
		mController.setShareMedia(smsShareContent);
		
		UMImage QZoneImage = null;
		// An empty ShareImageUrl falls back to the launcher icon; a null one throws
		// NullPointerException at equals.
		if (!PQDConstant.ShareImageUrl.equals("")) {
			QZoneImage = new UMImage(context, PQDConstant.ShareImageUrl);
		}else {
			QZoneImage = new UMImage(context, R.drawable.ic_launcher);
		}
		// QZone
		QZoneShareContent qZoneShareContent = new QZoneShareContent();
		qZoneShareContent.setShareImage(QZoneImage);
		qZoneShareContent.setTitle(PQDConstant.ShareTitleString);
		qZoneShareContent.setShareContent(PQDConstant.ShareContent);
		qZoneShareContent.setTargetUrl(PQDConstant.ShareLinkUrl);
		mController.setShareMedia(qZoneShareContent);
	}
	
	private void configSso() {
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		SinaShareContent sinaShareContents = new SinaShareContent(
				new UMImage(context,PQDConstant.ShareLinkUrl));

		mController.setShareMedia(sinaShareContents);

		// Image chain: ShareImageUrl unless it is empty, else the launcher icon; a constructor
		// bitmap then replaces either. For example, ShareImageUrl "" with a bitmap passed in gives
		// the bitmap.
		if (!PQDConstant.ShareImageUrl.equals("")) {
			urlImage = new UMImage(context, PQDConstant.ShareImageUrl);
		}else {
			urlImage = new UMImage(context, R.drawable.ic_launcher);
		}
		// 构造时传入的截屏优先
		if (cutscreen != null) {
			urlImage = new UMImage(context, cutscreen);
		}
			
		// 新浪分享
		SinaShareContent sinaContent = new SinaShareContent();
		// Sina text puts the link after a newline, and its title gets the same 分享自掌上青岛 prefix as
		// the text.
		sinaContent.setShareContent("分享自掌上青岛" + PQDConstant.ShareContent + "\n" + PQDConstant.ShareLinkUrl);
		sinaContent.setTitle("分享自掌上青岛" + PQDConstant.ShareTitleString);
		sinaContent.setTargetUrl(PQDConstant.ShareLinkUrl);
		sinaContent.setShareImage(urlImage);
		mController.setShareMedia(sinaContent);

		// 微信
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// WeChat and Moments get the plain title and text without the prefix, plus the target URL
		// and the chosen image.
		weixinContent.setShareContent(PQDConstant.ShareContent);
		weixinContent.setTitle(PQDConstant.ShareTitleString);
		weixinContent.setTargetUrl(PQDConstant.ShareLinkUrl);
		weixinContent.setShareImage(urlImage);
		mController.setShareMedia(weixinContent);

		// 朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(PQDConstant.ShareContent);
		circleMedia.setTitle(PQDConstant.ShareTitleString);
		circleMedia.setShareImage(urlImage);
		circleMedia.setTargetUrl(PQDConstant.ShareLinkUrl);
		mController.setShareMedia(circleMedia);
	}
	
	/**
	 * Registers two WeChat handlers with one appId/appSecret pair; setToCircle(true) marks the
	 * second one for the Moments entry.
	 */
	private void addWXPlatform() {
		//微信
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		
		
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(context, appId, appSecret);
		wxHandler.addToSocialSDK();
		
		// Runs between configSso and addQQPlatform, and addQQPlatform calls setShareContent again
		// afterwards with PQDConstant.ShareContent.
		mController.setShareContent("测试微信");

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(context, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

}
