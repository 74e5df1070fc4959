/*
 * Draws a run of text over a filled rounded rectangle, in place of the normal glyphs of that
 * range. getSize reports the text width plus the horizontal padding. draw paints the box centred
 * vertically in the line, then the text on the original baseline. Both measuring helpers set the
 * shared Paint to this span's text size first, so the text drawn afterwards uses that size as
 * well.
 */
package com.nornetia.fo.dynamic.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.quararex.dna.utils.ResourceUtils2;

public class RoundRectSpan extends ReplacementSpan {
	private int textSize;
	private int textColor;
	private int backgroundColor;
	private int cornerRadius;
	private Context context;
	
	private int paddingLeft;
	private int paddingRight;

	public RoundRectSpan(Context context, int textSize, int textColor, int backgroundColor, int cornerRadius) {
		super();
		
		this.context = context;
		this.textSize = textSize;
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
		this.cornerRadius = cornerRadius;
		
		// A fixed 2dp on each side, converted to pixels once, so getSize and draw add the same
		// amounts.
		paddingLeft = ResourceUtils2.dpToPx(context, 2.0F);
		paddingRight = ResourceUtils2.dpToPx(context, 2.0F);
	}
	
	private float measureWidth(Paint paint, CharSequence text, int start, int end) {
		paint.setTextSize(textSize);
		return paint.measureText(text, start, end);
	}

	/**
	 * The font's top-to-descent height at the span's text size, rounded up, plus 2 pixels; e.g.
	 * top -20.3 and descent 5.1 give ceil(25.4) + 2 = 28.
	 */
	private float measureHeight(Paint paint) {
		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}
	
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		// The width includes the 2dp padding on each side, so the background stays within the
		// span. fm is left untouched, so the line height does not change.
		return Math.round(measureWidth(paint, text, start, end)) + paddingLeft + paddingRight;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		float viewHeight = bottom - top;
		// 背景在行内垂直居中
		float paddingTop = top + (viewHeight - measureHeight(paint)) / 2;
		float paddingBottom = top + (viewHeight + measureHeight(paint)) / 2;
		
		// The width here is not rounded, so the box can differ from the rounded width given by
		// getSize by less than a pixel.
		RectF r = new RectF(x, paddingTop, x + paddingLeft
				+ measureWidth(paint, text, start, end) + paddingRight, paddingBottom);
		// The background is painted before the text so the text lies on top; when draw returns,
		// the Paint is left with the text colour and this span's size.
		paint.setColor(backgroundColor);
		canvas.drawRoundRect(r, cornerRadius, cornerRadius, paint);
		paint.setColor(textColor);
		canvas.drawText(text, start, end, x + paddingLeft, y, paint);
	}
}
