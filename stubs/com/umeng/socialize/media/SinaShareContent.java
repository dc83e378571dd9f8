/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.media): 4.x share content for Sina Weibo; written from this project's calls. */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {

    public SinaShareContent() {
    }

    public SinaShareContent(UMImage shareImage) {
        setShareImage(shareImage);
    }

    public SinaShareContent(String shareContent) {
        setShareContent(shareContent);
    }
}
