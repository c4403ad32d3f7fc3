/* Stand-in for the Umeng share SDK (a share service, not rebuilt here): the platforms the app lists. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE
}
