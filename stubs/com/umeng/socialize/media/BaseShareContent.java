// Stand-in for the Umeng social SDK's com.umeng.socialize.media.BaseShareContent: one platform's share text,
// link and image. No share leaves the device here, so they are not kept.
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {
    public void setTitle(String title) {
    }

    public void setShareContent(String shareContent) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setShareImage(UMImage shareImage) {
    }
}
