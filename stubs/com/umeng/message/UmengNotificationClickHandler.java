/* Stand-in for the unserved Umeng push SDK (com.umeng.message): overridable handler for a tapped push notification; whoever holds a UMessage calls it; written from this project's calls. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
