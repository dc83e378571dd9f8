/* Stand-in for the unserved Umeng push SDK (com.umeng.message): callback for a push registration id; written from this project's calls. */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onRegistered(String registrationId);
}
