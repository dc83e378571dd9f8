/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.bean): the share platforms this project names; written from this project's calls. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    SMS,
    EMAIL,
    TENCENT,
    RENREN,
    DOUBAN
}
