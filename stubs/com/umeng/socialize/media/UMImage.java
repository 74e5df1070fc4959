// Stand-in for the Umeng social SDK's com.umeng.socialize.media.UMImage: an image to share (by URL or resource).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
