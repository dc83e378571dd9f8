/*
 * Activity that inherits the Umeng WeChat callback activity's behaviour and adds nothing.
 */
package com.melnedor.activity.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
}
