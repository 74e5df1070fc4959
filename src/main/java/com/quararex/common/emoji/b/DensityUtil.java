package com.quararex.common.emoji.b;

import android.content.Context;

import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ResourceUtils;
import com.quararex.dna.utils.ResourceUtils2;

/** Sizes and resource lookups of the emoji panel. */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return ResourceUtils2.dpToPx(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return ResourceUtils2.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    /** The drawable of the given name, 0 if there is none. */
    public static int getDrawableIdByName(Context context, String name) {
        return ResourceUtils.getDrawableId(context, name);
    }

    public static int getEmojiResId(Context context, String name) {
        return ResourceUtils.getDrawableId(context, name);
    }
}
