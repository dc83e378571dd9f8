/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.sso): 4.x handler for e-mail; written from this project's calls. */
package com.umeng.socialize.sso;

public class EmailHandler extends UMSsoHandler {
}
