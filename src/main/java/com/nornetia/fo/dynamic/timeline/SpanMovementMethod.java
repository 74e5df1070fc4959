/*
 * Handles touches on TextViews that hold MyHttpURLSpan and MyURLSpan. On ACTION_DOWN a
 * MyHttpURLSpan under the finger opens at once; otherwise a MyURLSpan there is marked pressed and
 * its text selected. Moving off that span unpresses it, and the closing event hands a pressed span
 * to LinkMovementMethod, which on ACTION_UP calls onClick of the clickable span under the finger.
 * One shared instance holds the last pressed spans for every widget that uses it. Up and down
 * navigation is routed to LinkMovementMethod's private action method through reflection.
 */
package com.nornetia.fo.dynamic.timeline;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.reflect.Method;

public class SpanMovementMethod extends LinkMovementMethod {
    /**
     * Both fields outlive the gesture; ACTION_DOWN always reassigns pressedHttpSpan but reassigns
     * pressedUrlSpan only when no MyHttpURLSpan was hit.
     */
    private MyURLSpan pressedUrlSpan;
    private MyHttpURLSpan pressedHttpSpan;
    private static SpanMovementMethod instance;

    public MyURLSpan getPressedUrlSpan() {
        return pressedUrlSpan;
    }

    public MyHttpURLSpan getPressedHttpSpan() {
        return pressedHttpSpan;
    }

    /**
     * Creates the instance on first use; every caller then shares it and its pressed-span fields.
     */
    public static SpanMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanMovementMethod();
        }
        return instance;
    }

    // 3 is LinkMovementMethod's internal code for a "down" action
    @Override
    protected boolean down(TextView widget, Spannable buffer) {
        // The result is ignored; down always reports the event as handled.
        if (dispatchAction(3, widget, buffer)) {
        }
        return true;
    }


    // 2 is LinkMovementMethod's internal code for an "up" action
    @Override
    protected boolean up(TextView widget, Spannable buffer) {
        // As in down, the result is ignored and true is returned.
        if (dispatchAction(2, widget, buffer)) {
        }
        return true;
    }

    private boolean dispatchAction(int action, TextView widget, Spannable buffer) {
        try {
            // Looks up the private action(int, TextView, Spannable) declared on LinkMovementMethod
            // and calls it on this instance.
            Method method = LinkMovementMethod.class.getDeclaredMethod("action", Integer.TYPE, TextView.class, Spannable.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(this, action, widget, buffer);
            }
        } catch (Exception e) {
            // If the lookup or the call fails, falls back to the inherited up or down for codes 2
            // and 3; any other code gets no fallback, and true is returned either way.
            e.printStackTrace();
            if (action == 2) {
                super.up(widget, buffer);
            } else if (action == 3) {
                super.down(widget, buffer);
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // A MyHttpURLSpan wins over a MyURLSpan at the same point, and its link opens on touch
            // down, not on release.
            pressedHttpSpan = findHttpSpan(widget, buffer, event);
            if(pressedHttpSpan!= null){
                pressedHttpSpan.setPressed(true);
                pressedHttpSpan.setClicked(false);
                pressedHttpSpan.openLink(widget);
            }else{
                pressedUrlSpan = findUrlSpan(widget, buffer, event);
                if (pressedUrlSpan != null) {
                    pressedUrlSpan.setPressed(true);
                    pressedUrlSpan.setClicked(false);
                    // Selecting the span's range highlights it while it is pressed.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(pressedUrlSpan),
                            buffer.getSpanEnd(pressedUrlSpan));
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            MyHttpURLSpan httpSpan = findHttpSpan(widget, buffer, event);
            if(httpSpan != null){
                // Moving onto a different MyHttpURLSpan unpresses the old one; the new one is not
                // marked pressed.
                if(pressedHttpSpan != null && httpSpan != pressedHttpSpan){
                    pressedHttpSpan.setPressed(false);
                }
            }else{
                MyURLSpan urlSpan = findUrlSpan(widget, buffer, event);
                // Leaving the pressed MyURLSpan clears its pressed state and the selection; moving
                // back onto it does not press it again.
                if (pressedUrlSpan != null) {
                    if (urlSpan != pressedUrlSpan) {
                        pressedUrlSpan.setPressed(false);
                        Selection.removeSelection(buffer);
                    }
                }

            }

        } else {
            // Every other action, such as up or cancel, ends the press; super runs only when a
            // span was pressed, so touches on plain text are not passed on.
            if (pressedHttpSpan != null) {
                pressedHttpSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }else{
                if (pressedUrlSpan != null) {
                    pressedUrlSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                // The selection is cleared after every gesture that did not start on a
                // MyHttpURLSpan.
                Selection.removeSelection(buffer);
            }
        }
        // Every touch event is reported as consumed.
        return true;
    }

    private MyURLSpan findUrlSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Maps the touch point into layout coordinates by subtracting the total padding and adding
        // the scroll, e.g. x 120, left padding 20 and scrollX 30 give 130.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, (float) x);
        // Gets the spans covering that character offset, including ones that start or end at it;
        // only the first one is used.
        MyURLSpan[] link = buffer.getSpans(off, off, MyURLSpan.class);
        if (link.length > 0) {
            return link[0];
        }
        return null;
    }

    private MyHttpURLSpan findHttpSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Same mapping from touch point to text offset as findUrlSpan, but looks for
        // MyHttpURLSpan.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, (float) x);
        MyHttpURLSpan[] link = buffer.getSpans(off, off, MyHttpURLSpan.class);
        if (link.length > 0) {
            return link[0];
        }
        return null;
    }
}
