// Stand-in for Umeng U-Share (com.umeng.socialize), which no registry serves here: no share or
// sign-in service is reachable, so authorisation and sharing report an error to the listener.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
