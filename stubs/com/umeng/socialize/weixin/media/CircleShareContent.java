// Stand-in for the Umeng social SDK's com.umeng.socialize.weixin.media.CircleShareContent (WeChat Moments).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class CircleShareContent extends BaseShareContent {
    public CircleShareContent(UMImage image) {
        setShareImage(image);
    }
}
