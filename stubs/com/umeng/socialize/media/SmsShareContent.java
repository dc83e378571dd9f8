/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.media): 4.x share content for SMS; written from this project's calls. */
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {
}
