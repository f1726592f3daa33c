// Stand-in for Umeng share's SHARE_MEDIA: the share / sign-in platforms the app names.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
