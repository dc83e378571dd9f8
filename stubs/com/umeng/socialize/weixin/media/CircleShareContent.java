/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.weixin.media): 4.x share content for WeChat Moments; written from this project's calls. */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
