package com.quararex.dna.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that grows out of the rectangle of the thumbnail it was opened from (transformIn) and
 * shrinks back into it (transformOut).
 */
public class SmoothImageView extends ImageView {

    private static final long DURATION = 300;

    int originalWidth;
    int originalHeight;
    int originalX;
    int originalY;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The thumbnail's size and its position on the screen. */
    public void setOriginalInfo(int width, int height, int x, int y) {
        originalWidth = width;
        originalHeight = height;
        originalX = x;
        originalY = y;
    }

    public void transformIn() {
        transform(this, originalWidth, originalHeight, originalX, originalY, true, null);
    }

    public void transformOut() {
        transform(this, originalWidth, originalHeight, originalX, originalY, false, null);
    }

    /**
     * Animates the view from the thumbnail's rectangle to its own place (in), or back (out), once it is
     * laid out; then runs end. Without a rectangle only end runs.
     */
    static void transform(final View view, final int width, final int height, final int x, final int y,
                          final boolean in, final Runnable end) {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view.getWidth() == 0 || view.getHeight() == 0 || width <= 0 || height <= 0) {
                    if (end != null) {
                        end.run();
                    }
                    return;
                }
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                view.setPivotX(0f);
                view.setPivotY(0f);
                float scaleX = (float) width / view.getWidth();
                float scaleY = (float) height / view.getHeight();
                float dx = x - location[0];
                float dy = y - location[1];
                if (in) {
                    view.setScaleX(scaleX);
                    view.setScaleY(scaleY);
                    view.setTranslationX(dx);
                    view.setTranslationY(dy);
                    view.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f);
                } else {
                    view.animate().scaleX(scaleX).scaleY(scaleY).translationX(dx).translationY(dy);
                }
                view.animate().setDuration(DURATION).withEndAction(end).start();
            }
        });
    }
}
