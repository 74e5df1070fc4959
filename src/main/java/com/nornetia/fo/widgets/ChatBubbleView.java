/*
 * Renders a chat bubble background into an off-screen bitmap the size of the view. setOrientation
 * picks the outgoing artwork for RIGHT and the incoming artwork otherwise, and drawBubble decodes
 * that drawable and stretches it over the whole bitmap. The base-class hook createBubbleBitmap
 * returns null here, so the image comes only from drawBubble.
 */
package com.nornetia.fo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nornetia.fo.R;
import com.quararex.dna.widgets.BaseBubbleView;

public class ChatBubbleView extends BaseBubbleView {

    public static enum Side {
        LEFT, RIGHT;
    }

    /**
     * Null until setOrientation is called; any value other than RIGHT, null included, selects the
     * incoming background.
     */
    private Side orientation;

    public ChatBubbleView(Context context) {
        super(context);
    }

    public ChatBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOrientation(Side orientation) {
        this.orientation = orientation;
    }

    @Override
    public Bitmap createBubbleBitmap() {
        return null;
    }

    public Bitmap drawBubble() {
        int w = getWidth();
        int h = getHeight();
        // Sized from the current layout, so call this after layout: before it, width and height
        // are 0 and Bitmap.createBitmap rejects zero dimensions.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        float width = getWidth();
        float height = getHeight();
        // 获取背景图片

        int bgDrawable = orientation == Side.RIGHT ? R.drawable.dn_chat_outgoing_item_bg : R.drawable.dn_chat_ingoing_item_bg;
        int resourceId = bgDrawable;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.outWidth = w;
        opt.outHeight = h;
        Bitmap nbp = BitmapFactory.decodeResource(getContext().getResources(), resourceId, opt);
        // A null source rect takes the whole decoded image and scales it into 0,0 to w,h, so the
        // artwork is stretched to the view's exact size.
        cvs.drawBitmap(nbp, null, new Rect(0, 0, w, h), paint);
        return bmp;
    }

}
