/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.sso): base of the 4.x platform handlers; no platform app is present, so a handler only holds its settings and never starts an authorization; written from this project's calls. */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    private String targetUrl;
    private String title;

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Nothing to register with: there is no share service here. */
    public void addToSocialSDK() {
    }

    /** No authorization activity is ever started, so there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
