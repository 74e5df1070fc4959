package com.quararex.dna.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is shown through the shape of a bubble: subclasses draw the bubble (opaque where
 * the image shows) in createBubbleBitmap. Without a bubble the image shows as it is.
 */
public abstract class BaseBubbleView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseBubbleView(Context context) {
        super(context);
    }

    public BaseBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract Bitmap createBubbleBitmap();

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bubble = getWidth() > 0 && getHeight() > 0 ? createBubbleBitmap() : null;
        if (bubble == null) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bubble, 0, 0, maskPaint);
        maskPaint.setXfermode(null);
        canvas.restoreToCount(layer);
    }
}
