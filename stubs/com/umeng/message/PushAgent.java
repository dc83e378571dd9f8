/* Stand-in for the unserved Umeng push SDK (com.umeng.message): no push service here, so nothing registers and no message arrives; keeps the enabled flag and the handlers set on it; written from this project's calls. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();
    private boolean enabled;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /**
     * Registers with no push service, unlike the real agent.
     */
    public void enable() {
        enabled = true;
    }

    /** There is no push service to register with, so the callback is never given a registration id. */
    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
