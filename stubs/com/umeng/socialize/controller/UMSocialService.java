/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.controller): the 4.x share and sign-in service, answering as a device without WeChat, QQ or Weibo: shares and sign-ins end in the listeners' failure path (status not 200, or onError); SMS and e-mail are handed to the system apps; written from this project's calls. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;

public class UMSocialService {

    private static final String TAG = "UMSocialService";
    /** Status given to 4.x listeners: not 200, because nothing was shared or fetched here. */
    private static final int NOT_DONE = -1;

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();
    private String shareContent;
    private UMImage shareImage;
    private SmsShareContent smsContent;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareMedia(UMImage image) {
        this.shareImage = image;
    }

    /** Only the SMS text is kept: the other platforms' apps are not here. */
    public void setShareMedia(BaseShareContent content) {
        if (content instanceof SmsShareContent) {
            smsContent = (SmsShareContent) content;
        }
    }

    /** There is no share panel: the listener is told at once that nothing was shared, with no platform picked. */
    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        Log.w(TAG, "No share service here: nothing shared");
        listener.onStart();
        listener.onComplete(null, NOT_DONE, entity);
    }

    /**
     * SMS and e-mail are handed to the system apps; that is not a confirmed send, so the status
     * is not 200 either way. Other platforms' apps are not installed here.
     */
    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        if (platform == SHARE_MEDIA.SMS) {
            String text = smsContent != null ? smsContent.getShareContent() : shareContent;
            handOn(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text));
        } else if (platform == SHARE_MEDIA.EMAIL) {
            EmailHandler handler = config.getEmailHandler();
            String text = handler != null ? handler.getTargetUrl() : shareContent;
            handOn(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text));
        } else {
            Log.w(TAG, platform + " share is not available: its app is not installed");
        }
        listener.onComplete(platform, NOT_DONE, entity);
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onError(new SocializeException(platform + " sign-in is not available: its app is not installed"), platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        listener.onComplete(NOT_DONE, null);
    }

    private static void handOn(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app to hand the share to: " + intent.getData());
        }
    }
}
