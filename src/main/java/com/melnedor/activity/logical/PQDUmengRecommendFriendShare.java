/*
 * Builds one fixed share message from PQDConstant (title, text, link and image). It then either
 * hands the message to the social SDK for a chosen platform or opens an email or SMS intent
 * directly. The (Context, SHARE_MEDIA) constructor configures the static controller in a fixed
 * order: the platform list, Sina/email/WeChat content in configSso, then the WeChat, QQ, QZone and
 * SMS handlers in mUmengShare, and finally directShare to the chosen platform. The other two
 * constructors use plain Android intents and set none of the fields. Because mController is
 * static, each new SDK-path instance replaces it for all code that reads it.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melnedor.activity.R;
import com.melnedor.activity.constant.PQDConstant;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 友盟分享
 */
public class PQDUmengRecommendFriendShare {
    public Context context;
    /**
     * Assigned only by the SDK-path constructor. The email and SMS constructors leave it as it
     * was.
     */
    public static UMSocialService mController;
    SHARE_MEDIA shareStyle;
    /**
     * Set in configSso and shared by the Sina, WeChat and Moments content.
     */
    UMImage urlImage = null;

    /**
     * 直接分享到指定平台
     *
     * @param context
     * @param shareStyle
     */
    public PQDUmengRecommendFriendShare(Context context, SHARE_MEDIA shareStyle) {
        this.context = context;
        this.shareStyle = shareStyle;
        // The controller is looked up by the "com.umeng.share" descriptor and stored in the static
        // field, overwriting any earlier instance.
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Removes three platforms and fixes the panel order. mUmengShare repeats the same two
        // calls after its handlers have been added.
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.TENCENT, SHARE_MEDIA.DOUBAN);
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL);
        configSso();
        mUmengShare();
        // directShare runs last, so all handlers and content are registered before the share
        // starts.
        directShare();
    }

    /***
     * 邮箱分享
     *
     * @param context
     * @param emailString
     */
    public PQDUmengRecommendFriendShare(Context context, String emailString) {
        // Opens an email chooser with the fixed subject and link. No SDK setup happens on this
        // path.
        mUmengEmailShare(context);
    }

    /***
     * 短信分享
     *
     * @param context
     */
    public PQDUmengRecommendFriendShare(Context context) {
        // Opens the SMS composer directly, with no SDK setup.
        mUmengSMSShare(context);
    }

    /**
     * UMENG分享
     */
    private void mUmengShare() {

        addWXPlatform();

        addQQPlatform();

        addSMS();


        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.TENCENT, SHARE_MEDIA.DOUBAN);
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL);
    }

    /**
     * UMENG短信分享
     */
    private void mUmengSMSShare(Context context) {
        // "smsto:" with no number opens the composer with no recipient. The message text travels
        // in the sms_body extra.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "分享自掌上青岛【" + PQDConstant.ShareTitleString + "】\n" + PQDConstant.ShareLinkUrl);
        context.startActivity(intent);
    }

    /**
     * UMENG-Email分享
     */
    private void mUmengEmailShare(Context context) {
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("plain/text");
        myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享自掌上青岛【" + PQDConstant.ShareTitleString + "】");
        myIntent.putExtra(android.content.Intent.EXTRA_TEXT, "分享自掌上青岛【" + PQDConstant.ShareTitleString + "】" + PQDConstant.ShareLinkUrl);
        // The chooser lets the user pick any app that accepts this send intent.
        context.startActivity(Intent.createChooser(myIntent, "分享自掌上青岛"));
    }

    /**
     * 直接分享
     */
    private void directShare() {

        try {

            // Both listener callbacks are empty, so the share result is never reported. Any
            // exception from directShare is caught and dropped, so a failed share shows nothing.
            mController.directShare(context, shareStyle, new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * QQ、QQ空间、短信分享配置
     */
    private void addQQPlatform() {
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        // 添加QQ支持, 并且设置QQ分享内容的target url
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context, appId, appKey);
        qqSsoHandler.setTargetUrl(PQDConstant.ShareLinkUrl);
        qqSsoHandler.addToSocialSDK();
        UMImage mUMImgBitmap;
        // The image falls back to the launcher icon when ShareImageUrl is null or empty. configSso
        // applies the same rule.
        if (PQDConstant.ShareImageUrl != null && !PQDConstant.ShareImageUrl.equals("")) {
            mUMImgBitmap = new UMImage(context, PQDConstant.ShareImageUrl);
        } else {
            mUMImgBitmap = new UMImage(context, R.drawable.ic_launcher);
        }
        // 设置支持qq平台
        QQShareContent qqShareContent = new QQShareContent();

        // 设置分享文字
        qqShareContent.setShareContent(PQDConstant.ShareContent);

        // 设置分享title
        qqShareContent.setTitle(PQDConstant.ShareTitleString);
        // 设置点击分享内容的跳转链接
        qqShareContent.setTargetUrl(PQDConstant.ShareLinkUrl);

        qqShareContent.setShareImage(mUMImgBitmap);

        // Each setShareMedia call registers content for its own platform type: QQ here, then QZone
        // and SMS below.
        mController.setShareMedia(qqShareContent);

        // ***********QQ空间*****************
        String QzoneId = "YOUR_QZONE_APP_ID";
        String QzoneKey = "YOUR_QZONE_APP_KEY";
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity) context, QzoneId, QzoneKey);
        qZoneSsoHandler.addToSocialSDK();

        // 设置支持qq平台/空间/链接的分享内容
        QZoneShareContent qZoneShareContent = new QZoneShareContent();
        qZoneShareContent.setShareContent(PQDConstant.ShareContent);
        // 设置分享图片
        qZoneShareContent.setShareImage(mUMImgBitmap);
        // 设置点击分享内容的跳转链接
        qZoneShareContent.setTargetUrl(PQDConstant.ShareLinkUrl);
        // 设置分享内容的标题

        qZoneShareContent.setTitle(PQDConstant.ShareTitleString);
        mController.setShareMedia(qZoneShareContent);

        // addSMS, which runs right after this method, registers another SMS handler and content
        // with the same text but without a target URL.
        SmsHandler smsHandler = new SmsHandler();

        smsHandler.setTargetUrl(PQDConstant.ShareLinkUrl);
        smsHandler.addToSocialSDK();
        SmsShareContent smsShareContent = new SmsShareContent();
        // 设置分享文字
        smsShareContent.setShareContent("分享自掌上青岛【" + PQDConstant.ShareTitleString + "】" + "\n" + PQDConstant.ShareLinkUrl);
        mController.setShareMedia(smsShareContent);

    }

    private void addSMS() {

        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
        SmsShareContent sms = new SmsShareContent();
        sms.setShareContent("分享自掌上青岛【" + PQDConstant.ShareTitleString + "】" + "\n" + PQDConstant.ShareLinkUrl);

        mController.setShareMedia(sms);

    }

    /**
     * 分享，微信、新浪、email
     */
    private void configSso() {
        // 添加新浪SSO授权 认证
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        if (PQDConstant.ShareImageUrl != null && !"".equals(PQDConstant.ShareImageUrl)) {
            urlImage = new UMImage(context, PQDConstant.ShareImageUrl);
        } else {
            urlImage = new UMImage(context, R.drawable.ic_launcher);
        }

        // The Sina content is built from the image URL string, and its image is then set to
        // urlImage, which may be the launcher icon.
        SinaShareContent sinaContent = new SinaShareContent(PQDConstant.ShareImageUrl);
        sinaContent.setShareImage(urlImage);
        sinaContent.setShareContent("【" + PQDConstant.ShareTitleString + "】" + PQDConstant.ShareContent + "\n" + PQDConstant.ShareLinkUrl);
        sinaContent.setTitle(PQDConstant.ShareTitleString);
        sinaContent.setTargetUrl(PQDConstant.ShareLinkUrl);
        mController.setShareMedia(sinaContent);
        // 添加邮件分享平台
        EmailHandler emailHandler = new EmailHandler();

        // 设置邮件分享链接
        emailHandler.setTargetUrl("分享自掌上青岛【" + PQDConstant.ShareContent + "】" + "\n" + PQDConstant.ShareLinkUrl);

        // The email handler goes through setSsoHandler, the same call used for Sina above.
        mController.getConfig().setSsoHandler(emailHandler);

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // 设置分享文字
        weixinContent.setShareContent(PQDConstant.ShareContent);
        // 设置title
        weixinContent.setTitle(PQDConstant.ShareTitleString);
        // 设置分享内容跳转URL
        weixinContent.setTargetUrl(PQDConstant.ShareLinkUrl);

        // 设置分享图片
        weixinContent.setShareImage(urlImage);

        mController.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(PQDConstant.ShareContent);
        // 设置朋友圈title
        circleMedia.setTitle(PQDConstant.ShareTitleString);
        circleMedia.setShareImage(urlImage);
        circleMedia.setTargetUrl(PQDConstant.ShareLinkUrl);

        mController.setShareMedia(circleMedia);
    }

    /**
     * 微信
     */
    private void addWXPlatform() {
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        // Two handlers are built from the same id and secret. The second is flagged with
        // setToCircle so it serves Moments rather than chats.
        UMWXHandler wxHandler = new UMWXHandler(context, appId, appSecret);
        wxHandler.addToSocialSDK();
        // Sets the controller's default share text, which is used where no platform-specific
        // content applies.
        mController.setShareContent("掌上青岛");
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

}
