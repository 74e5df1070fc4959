package com.nornetia.gameplus.customized;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter strip beside the country list; touching a letter reports it.
 */
public class AlphabetView extends View {
	static String[] letters = new String[0];

	public static void initList(String[] list) {
		letters = list;
	}

	interface OnLetterListener {
		void onLetter(String letter);
	}

	OnLetterListener listener;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AlphabetView(Context context) {
		super(context);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (letters.length == 0) {
			return;
		}
		float h = (float) getHeight() / letters.length;
		paint.setTextSize(h * 0.8f);
		for (int i = 0; i < letters.length; i++) {
			canvas.drawText(letters[i], getWidth() / 2f, h * (i + 1) - h * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (letters.length == 0 || getHeight() == 0) {
			return false;
		}
		int i = (int) (event.getY() * letters.length / getHeight());
		if (i >= 0 && i < letters.length && listener != null) {
			listener.onLetter(letters[i]);
		}
		return true;
	}
}
