// Stand-in for the swipe-back library's com.swipeback.lib.SwipeBackHelper (the code's obfuscated com.c.a.c_2):
// attach() puts the activity's content in a layout that follows a drag starting at the left edge and finishes
// the activity when the content is dragged past a third of its width (else it slides back).
package com.swipeback.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout layout;
    private boolean enabled = true;
    private int edgeSize;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
        edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
    }

    public void attach(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (layout != null || decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout = new SwipeBackLayout(activity);
        layout.addView(content);
        decor.addView(layout);
    }

    public View findViewById(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /** Any non-zero edge flag tracks the left edge, the only one this helper follows. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        enabled = edgeFlags != 0;
    }

    /** Takes the content back out of the swipe layout. */
    public void release() {
        if (layout == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) layout.getParent();
        View content = layout.getChildAt(0);
        layout.removeAllViews();
        if (decor != null) {
            decor.removeView(layout);
            if (content != null) {
                decor.addView(content);
            }
        }
        layout = null;
    }

    private class SwipeBackLayout extends FrameLayout {
        private float downX;
        private boolean dragging;

        SwipeBackLayout(Activity activity) {
            super(activity);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                dragging = enabled && downX <= edgeSize;
            }
            return dragging && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getX() > downX;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging || getChildCount() == 0) {
                return super.onTouchEvent(ev);
            }
            View content = getChildAt(0);
            float dx = Math.max(0, ev.getX() - downX);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (ev.getAction() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                        activity.finish();
                    } else {
                        content.setTranslationX(0);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
