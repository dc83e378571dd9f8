/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.controller): hands out the 4.x share service; written from this project's calls. */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
