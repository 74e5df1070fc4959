/*
 * Scroll view that, when pulled down at the top, drags its header and first child down by a
 * fraction of the finger's travel. On release it snaps both back with a short animation, and it
 * calls OnTurnListener when the header moved far enough. onInterceptTouchEvent records the start
 * point and the header's resting bounds at each touch-down. onTouchEvent then tracks moves and the
 * release. setHeader must be called before any touch arrives, and the content is the first child
 * present after inflation.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.nornetia.fo.R;

public class PullToTurnScrollView extends TouchScrollView {
    /**
     * Resting bounds of the content, captured on the first pulled move and emptied on release;
     * while it is empty, no pull is in progress.
     */
    private Rect contentRect = new Rect();

    private float touchStartY;
    
    private View content, header;

    private int headerDefaultHeight;
    /**
     * The part of the header kept visible: content moves only while its top stays at or above the
     * header's bottom minus this value.
     */
    private int headerVisibleHeight;

    private int headerOriginTop, headerOriginBottom;
    private int headerCurrentTop, headerCurrentBottom;

    private boolean pullArmed = false;
    private boolean pulling = false;
    /**
     * Set when the scroll reaches the top, so the next move rebases touchStartY there and the pull
     * is measured from the top, not from where the finger first went down.
     */
    private boolean atTop2 = false;

    /**
     * Header travel, in pixels, beyond which a release counts as a turn.
     */
    private static final int TURN_DISTANCE = 100;
    /**
     * Content moves at 0.3 of the finger's travel and the header at half that, so a 200 px drag
     * moves the content 60 px and the header 30 px.
     */
    private static final float DRAG_RATIO = 0.3f;

    private OnTurnListener turnListener;

    /**
     * Set to UP or DOWN by the first move from the top and reset to NORMAL at scroll position 0,
     * so one gesture cannot switch between scrolling up and pulling down.
     */
    private ScrollDirection direction = ScrollDirection.NORMAL;

    private enum ScrollDirection {
        UP, DOWN, NORMAL;
    }

    public PullToTurnScrollView(Context context) {
    	super(context);
    	initAttributes(context, null);
    }

    public PullToTurnScrollView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	initAttributes(context, attrs);
    }

    public PullToTurnScrollView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	initAttributes(context, attrs);
    }

    private void initAttributes(Context context,AttributeSet attrs){
    	setOverScrollMode(View.OVER_SCROLL_NEVER);
    	if (attrs != null) {
    		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullScrollView);
    		if (a != null) {
    			// Indices 1 and 2 of the PullScrollView styleable give the header heights; each
    			// defaults to -1 when absent.
    			headerDefaultHeight = (int) a.getDimension(1, -1);
    			headerVisibleHeight = (int) a.getDimension(2, -1);
    			a.recycle();
    		}
    	}
    }

    public void setHeaderVisibleHeight(int height){
    	this.headerVisibleHeight = height;
    }
    
    public void setHeader(View header) {
        this.header = header;
    }

    public void setOnTurnListener(OnTurnListener listener) {
        this.turnListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	super.onScrollChanged(l, t, oldl, oldt);
    	if(this.getScrollY() == 0){
    		atTop2 = true;
    	}
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = ev.getY();
            // The bounds are read at every ACTION_DOWN, so each gesture measures from the header's
            // resting position; header must be set by then or this throws.
            headerCurrentTop = headerOriginTop = header.getTop();
            headerCurrentBottom = headerOriginBottom = header.getBottom();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content != null) {
            handleTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    private void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            	// Only a pull that actually moved the content snaps back and may trigger a turn.
            	if (isPullingDown()) {
                    releaseAndTurn();
                } 
            	if(this.getScrollY() == 0){
            		direction = ScrollDirection.NORMAL;
            	}
            	pulling = false;
                pullArmed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moveHeaderAndContent(event);
                break;
        }
    }

    private void moveHeaderAndContent(MotionEvent event) {
    	if(this.getScrollY() == 0){
    		direction = ScrollDirection.NORMAL;
    		if(atTop2){
    			atTop2 = false;
    			touchStartY = event.getY();
    		}
    	}
        float currentY = event.getY() - touchStartY;
        if (currentY < 0 && direction == ScrollDirection.NORMAL){
        	direction = ScrollDirection.UP;
        } else if (currentY > 0 && direction == ScrollDirection.NORMAL) {
        	direction = ScrollDirection.DOWN;
        } 

        if (direction == ScrollDirection.UP) {
		    currentY = currentY < 0 ? currentY : 0;
        	pulling = false;
            pullArmed = false;
        } else if(direction == ScrollDirection.DOWN){
	        // Pulling starts only once the drag distance reaches the current scroll offset; at
	        // scroll 0, any downward drag qualifies.
	        if(getScrollY() <= currentY) {
	            pullArmed = true;
	            pulling = true;
	        }
	        currentY = currentY < 0 ? 0 : currentY;
        }

        if (pulling) {
        	if (contentRect.isEmpty()) {
                contentRect.set(content.getLeft(), content.getTop(),
                		content.getRight(), content.getBottom());
            }

        	//set header top and bottom when pull this root view;
            float headerOffset = currentY * 0.5f * DRAG_RATIO;
            
            headerCurrentTop = (int) (headerOriginTop + headerOffset);
            headerCurrentBottom = (int) (headerOriginBottom + headerOffset);

            float contentOffset = currentY * DRAG_RATIO;
            
            int headerBottom = headerCurrentBottom - headerVisibleHeight;
            int top = (int) (contentRect.top + contentOffset);
            int bottom = (int) (contentRect.bottom + contentOffset);
            
            // Content and header move only while the content's top has not passed the header's
            // bottom less headerVisibleHeight; beyond that point the last layout stays.
            if(top <= headerBottom) {
	            content.layout(contentRect.left, top, contentRect.right, bottom);
	            
	            //set header top and bottom when pull this root view;
	            header.layout(header.getLeft(), headerCurrentTop, header.getRight(), headerCurrentBottom);
            }
        }
    }

    // 释放和返回事件
    private void releaseAndTurn() {
        // The animation starts at the header's pulled offset and runs back to zero, while the
        // layout itself jumps straight back to the resting bounds.
        TranslateAnimation ta = new TranslateAnimation(0, 0, Math.abs(headerOriginTop - headerCurrentTop), 0);
        ta.setDuration(200);
        header.startAnimation(ta);
        //set header top and bottom when pull this root view;
        header.layout(header.getLeft(), headerOriginTop, header.getRight(), headerOriginBottom);

        TranslateAnimation ta2 = new TranslateAnimation(0, 0, content.getTop(), contentRect.top);
        ta2.setDuration(200);
        content.startAnimation(ta2);
        content.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        // Emptied so the next pull captures fresh bounds and isPullingDown returns false until
        // then.
        contentRect.setEmpty();
        // The header moves 0.15 of the drag, so exceeding 100 px needs a finger drag of roughly
        // 670 px or more.
        if (headerCurrentTop > headerOriginTop + TURN_DISTANCE) {
            if (turnListener != null) {
                turnListener.onTurn();
            }
        }
    }

    private boolean isPullingDown(){
        return !contentRect.isEmpty() && pulling;
    }

    public interface OnTurnListener {
        public abstract void onTurn();
    }
}
