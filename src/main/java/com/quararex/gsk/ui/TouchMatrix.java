package com.quararex.gsk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3x3 pad of points the user strokes across. When the finger lifts, the listener gets the number
 * of points touched and the points in stroke order ("1".."9", row by row).
 */
public class TouchMatrix extends View {

    public interface TouchMatrixEventListener {
        void onTouchFinished(int eventCode, String encryptedPwd);

        void onTouchMatrixWillShown();

        void onLinkClick(String link);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder stroke = new StringBuilder();
    private TouchMatrixEventListener listener;

    public TouchMatrix(Context context) {
        super(context);
    }

    public void setTouchMatrixEventListener(TouchMatrixEventListener listener) {
        this.listener = listener;
    }

    private int cellAt(float x, float y) {
        int col = (int) (x * 3 / Math.max(1, getWidth()));
        int row = (int) (y * 3 / Math.max(1, getHeight()));
        if (col < 0 || col > 2 || row < 0 || row > 2) return -1;
        return row * 3 + col + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stroke.setLength(0);
        }
        int cell = cellAt(event.getX(), event.getY());
        if (cell > 0 && stroke.indexOf(String.valueOf(cell)) < 0) {
            stroke.append(cell);
            invalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onTouchFinished(stroke.length(), stroke.toString());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(stroke.indexOf(String.valueOf(i + 1)) >= 0 ? 0xFF1E88E5 : 0xFF9E9E9E);
            canvas.drawCircle((i % 3 + 0.5f) * w, (i / 3 + 0.5f) * h, Math.min(w, h) / 6, paint);
        }
    }
}
