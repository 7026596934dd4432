// Stand-in for Umeng share's platform names (com.umeng.socialize.bean.SHARE_MEDIA, not served).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
