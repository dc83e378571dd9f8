/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.bean): the entity a 4.x share result refers to; carries nothing here; written from this project's calls. */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
