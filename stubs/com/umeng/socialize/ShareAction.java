/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize): the 6.x share request; the platform's app is not installed here, so share() ends in the callback's onError; written from this project's calls. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Never shares, unlike the real one; a callback gets onError.
     */
    public void share() {
        if (callback != null) {
            callback.onError(platform, new SocializeException(platform + " share is not available: its app is not installed"));
        }
    }
}
