/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.controller): the 4.x service's config; there is no share panel to order and no authorization in flight; written from this project's calls. */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {

    private final List<UMSsoHandler> ssoHandlers = new ArrayList<UMSsoHandler>();

    SocializeConfig() {
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.add(handler);
    }

    /** No handler ever starts an authorization activity here, so no activity result belongs to one. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
    }

    EmailHandler getEmailHandler() {
        for (int i = ssoHandlers.size() - 1; i >= 0; i--) {
            if (ssoHandlers.get(i) instanceof EmailHandler) {
                return (EmailHandler) ssoHandlers.get(i);
            }
        }
        return null;
    }
}
