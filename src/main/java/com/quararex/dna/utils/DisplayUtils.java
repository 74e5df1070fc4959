/*
 * Scales layout lengths from a design width to the real screen, resizes, crops and snapshots
 * bitmaps, and reads screen, action bar and status bar sizes. The scaling methods form a chain:
 * scaleByStrings parses its text arguments and calls scaleToScreenWidth, which supplies the screen
 * width to scaleProportion. All scaling uses integer arithmetic, so results truncate.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class DisplayUtils {
    static final String TAG = DisplayUtils.class.getSimpleName();

    public static int scaleByStrings(Context context, String targetLen, String allLength) {
        // Argument order matters: targetLen comes first in this method but is passed second.
        // Non-numeric strings throw NumberFormatException.
        return scaleToScreenWidth(context, Integer.parseInt(allLength), Integer.parseInt(targetLen));
    }

    public static int scaleToScreenWidth(Context context, int oldAllLength, int oldTargetLen) {
        return scaleProportion(context, getScreenWidth(context), oldAllLength, oldTargetLen);
    }

    public static int scaleProportion(Context context, int newAllLength, int oldAllLength, int oldTargetLen) {
        // Multiplies before dividing so that precision is kept. With a 1080-pixel screen, a 720
        // design width and a 100 target, 1080 * 100 / 720 = 150. An oldAllLength of 0 throws
        // ArithmeticException.
        return newAllLength * oldTargetLen / oldAllLength;
    }

    public static int scaleInverse(Context context, int oldTargetLen, int oldAllLength, int newAllLength) {
        return oldAllLength * oldTargetLen / newAllLength;
    }

    public static int scaleValue(int newAllLength, int oldAllLength, int oldTargetLen) {
        // Divides first, so the ratio truncates: the same 1080, 720 and 100 inputs give 1080 / 720
        // = 1, then 1 * 100 = 100.
        return newAllLength / oldAllLength * oldTargetLen;
    }

    public static int getScreenWidth(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * Each scale factor is the target size over the current size; for example, resizing 200 by 100
     * to 100 by 100 gives factors of 0.5 and 1.0. createBitmap applies the matrix to the whole
     * source with filtering on.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapOrg, double width, double height) {
        int bmpWidth = bitmapOrg.getWidth();
        int bmpHeight = bitmapOrg.getHeight();

        float scaleWidth = ((float) width) / bmpWidth;
        float scaleHeight = ((float) height) / bmpHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizeBmp = Bitmap.createBitmap(bitmapOrg, 0, 0, bmpWidth, bmpHeight, matrix, true);
        return resizeBmp;
    }

    /**
     * Works on the root view rather than the view passed in. It enables that view's drawing cache
     * and leaves it enabled after returning the cache bitmap.
     */
    public static Bitmap getViewSnapshot(View v) {
        View view = v.getRootView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Returns 0 when the theme does not define actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources()
                    .getDisplayMetrics());
        }

        return actionBarHeight;
    }

    /**
     * Reads the status bar dimension id by reflection on the platform's internal resource class.
     * Any failure along the way prints the stack trace and returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return sbar;
    }

    public static Bitmap cropBitmap(Bitmap orgBit, int top, int offset) {
        int size_Width = orgBit.getWidth();
        int size_Height = orgBit.getHeight();
        Matrix matrix = new Matrix();
        // Both branches keep height minus top rows. Offset 0 starts at row top, dropping rows from
        // the top; any other offset starts at row 0, dropping them from the bottom. For a 1000-row
        // bitmap with top 50, that means rows 50 to 999 versus rows 0 to 949.
        if (offset == 0) {
            return Bitmap.createBitmap(orgBit, 0, top, size_Width, size_Height - top, matrix, true);
        } else {
            return Bitmap.createBitmap(orgBit, 0, 0, size_Width, size_Height - top, matrix, true);
        }
    }

    /**
     * 按屏幕高度分级：高度不超过800像素返回2，否则返回3
     * 
     * @param context
     * @return level : 2 或 3
     */
    public static int getScreenDensityLevel(Context context) {
        int level = 3;
        
        if (getScreenHeight(context) < 801) {
            level = 2;
        } else {
            level = 3;
        }
        return level;
    }

}
