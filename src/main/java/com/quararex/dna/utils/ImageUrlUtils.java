package com.quararex.dna.utils;

import android.content.Context;

public class ImageUrlUtils {

    public static String getQualityFileName(Context context, String fileName, int flag) {
        return ImageUtils.getQualityFileName(context, fileName, flag);
    }
}
