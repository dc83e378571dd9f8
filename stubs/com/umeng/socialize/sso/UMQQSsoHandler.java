/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.sso): 4.x handler for QQ; written from this project's calls. */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }
}
