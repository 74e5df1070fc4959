/*
 * Screen-density helpers. They convert between dp and pixels with the display's density scale, and
 * they map an image file name to a density-specific variant by inserting a suffix before the
 * extension. The normal and large name sets choose the suffix from densityDpi in three bands, and
 * the default set always uses one suffix.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ResourceUtils2 {

    /**
     * 将dp转为 像素值
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 10 dp at
        // density 1.5 is 15.0, giving 15, and 3 dp is 4.5 plus 0.5, giving 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将像素值 转换成 dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 100 px at density 3.0 is 33.33 plus 0.5, giving 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getDensityImageName(String image, Context context) {
        if (image == null) {
            return "";
        }
        if (image.lastIndexOf(".") == -1) {
            return image;
        }

        final String format = "_3";
        String defImage = image.substring(0, image.lastIndexOf(".")) + format;
        int density = getDensityDpi(context);
        // DENSITY_XHIGH is 320, so a.png becomes a_4.png at 320 dpi or more, a_3.png from 242 to
        // 319, and a_2.png at 241 and below. Only the last dot counts, so b.c.png becomes
        // b.c_4.png; a name with no dot comes back unchanged, and null becomes empty.
        if (density >= DisplayMetrics.DENSITY_XHIGH) {
            image = image.substring(0, image.lastIndexOf(".")) + "_4"
                    + image.substring(image.lastIndexOf("."), image.length());
        } else if (density < DisplayMetrics.DENSITY_XHIGH
                && density > 241) {
            image = image.substring(0, image.lastIndexOf(".")) + format
                    + image.substring(image.lastIndexOf("."), image.length());
        } else {
            image = image.substring(0, image.lastIndexOf(".")) + "_2"
                    + image.substring(image.lastIndexOf("."), image.length());

        }
        return image;
    }

    public static String getLargeDensityImageName(String image, Context context) {
        if (image == null) {
            return "";
        }
        if (image.lastIndexOf(".") == -1) {
            return image;
        }

        final String format = "_6";
        String defImage = image.substring(0, image.lastIndexOf(".")) + format;
        int density = getDensityDpi(context);
        // Same bands as getDensityImageName with the suffixes _7, _6 and _5.
        if (density >= DisplayMetrics.DENSITY_XHIGH) {
            image = image.substring(0, image.lastIndexOf(".")) + "_7"
                    + image.substring(image.lastIndexOf("."), image.length());
        } else if (density < DisplayMetrics.DENSITY_XHIGH
                && density > 241) {
            image = image.substring(0, image.lastIndexOf(".")) + format
                    + image.substring(image.lastIndexOf("."), image.length());
        } else {
            image = image.substring(0, image.lastIndexOf(".")) + "_5"
                    + image.substring(image.lastIndexOf("."), image.length());

        }
        return image;
    }

    public static String getDefaultDensityImageName(String image, Context context) {
        if (image == null) {
            return "";
        }
        if (image.lastIndexOf(".") == -1) {
            return image;
        }

        final String format = "_2";
        String defImage = image.substring(0, image.lastIndexOf(".")) + format;
        // Ignores density: a.png always becomes a_2.png.
        image = defImage
                + image.substring(image.lastIndexOf("."), image.length());
        return image;
    }


    public static int getResourceIdentifier(Context context, String resName, String defType) {
        String pkg = context.getApplicationInfo().packageName;
        // Looks the name up only within the app's own package; getIdentifier returns 0 when no
        // resource of that name and type exists.
        return context.getResources().getIdentifier(resName, defType, pkg);
    }

}
