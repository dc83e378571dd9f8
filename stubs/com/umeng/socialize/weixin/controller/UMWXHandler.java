/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.weixin.controller): 4.x handler for WeChat and WeChat Moments; written from this project's calls. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
