/*
 * Draws a run of text on top of a stretched icon bitmap, as a replacement span. The constructor
 * decodes the icon from iconRes once and converts the side paddings to pixels. getSize reports
 * only the text width at the span's own textSize. draw centers a box of the text's height between
 * top and bottom, widens it by the paddings, stretches the bitmap into it and then draws the text
 * at the baseline in textColor.
 */
package com.nornetia.fo.dynamic.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ReplacementSpan;

import com.quararex.dna.utils.ResourceUtils2;

public class IconTextSpan extends ReplacementSpan {
    private int textSize; // 文字大小
    private int textColor; // 文字颜色
    private int iconRes; // 图标资源
    private int iconPaddingLeft; // 图标或背景距离左边文字的距离
    private int iconPaddingRight; // 图标或背景距离右边文字的距离
    private Context context;
    /**
     * Decoded once in the constructor and reused by every draw call.
     */
    private Bitmap icon; // 符号图案

    public IconTextSpan(Context context, int textSize, int textColor, int iconRes) {
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.iconRes = iconRes;
        // The paddings are fixed at 5dp on the left and 2dp on the right, converted to pixels once
        // for this context's density.
        this.iconPaddingLeft = ResourceUtils2.dpToPx(this.context, 5.0F);
        this.iconPaddingRight = ResourceUtils2.dpToPx(this.context, 2.0F);
        if (icon == null) {
            icon = BitmapFactory.decodeResource(this.context.getResources(), iconRes);
        }
    }

    /**
     * 计算文字的宽度
     */
    private float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        // Sets the caller's Paint to textSize, so this measurement and every later one or drawText
        // on that Paint use the span's size rather than the surrounding text's.
        paint.setTextSize(textSize);
        return paint.measureText(text, start, end);
    }

    private float measureTextHeight(Paint paint) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative, so descent - top spans from the top line to the descent. Example: top
        // -22.3 and descent 5.1 give ceil(27.4) = 28, plus 2 is 30, returned as a float.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
    }

    /**
     * 只计算文字内容所占的宽度，图标与文字之间的间距在draw方法里处理
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        // fontMetricsInt is left untouched, so the span does not change the line height; the box
        // drawn later reaches past this reported width by the two paddings.
        return Math.round(measureTextWidth(paint, text, start, end));
    }

    /**
     * 绘制图标背景，再在其上绘制文字
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        // Centered between top and bottom. Example: top 0, bottom 40 and height 28
        // give 6 to 34.
        float iconTop = top + (bottom - top - measureTextHeight(paint)) / 2;
        float iconBottom = top + (bottom - top + measureTextHeight(paint)) / 2;
        // Horizontal extent runs from iconPaddingLeft before x to iconPaddingRight past the text
        // end; for example, x 100, text width 40 and paddings 10 and 4 give 90 to 144.
        RectF rect = new RectF(x - iconPaddingLeft, iconTop, x + measureTextWidth(paint, text, start, end) + iconPaddingRight, iconBottom);
        BitmapDrawable drawable = new BitmapDrawable(icon);
        // The float box is truncated to ints for the bounds, and the bitmap is stretched to fill
        // it whatever its own size.
        drawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        drawable.draw(canvas);
        // The color is set after the icon is drawn and before the text, and stays on the passed
        // Paint afterwards.
        paint.setColor(textColor);
        // y is the layout's baseline, so the text sits on the line's baseline while the box is
        // centered between top and bottom.
        canvas.drawText(text, start, end, x, y, paint);

    }
}
