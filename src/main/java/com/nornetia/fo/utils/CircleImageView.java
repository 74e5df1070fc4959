/*
 * Shows its image cropped to a circle. Every image setter turns the drawable into a bitmap and
 * calls setup. setup builds a clamped BitmapShader, works out the view and inset image rectangles,
 * and calls updateMatrix to centre-crop the bitmap into the inset rectangle. onDraw fills a circle
 * with that shader and can add a dark arc with centred text. The scale type is locked to
 * CENTER_CROP. setup waits on the initialized and pendingUpdate flags because ImageView's
 * constructor can call the overridden setters before initView has run.
 */
package com.nornetia.fo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.widget.ImageView;

public class CircleImageView extends ImageView{

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_SHADOW_WIDTH =2;
    /**
     * In pixels, and used as the inset of the image on every side.
     */
    private static final int DEFAULT_BORDER_WIDTH = 20;


    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix= new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor =DEFAULT_BORDER_COLOR;
    private int borderWidth =DEFAULT_BORDER_WIDTH;
    private final Paint arcPaint = new Paint();
    private final TextPaint textPaint = new TextPaint();
    private boolean showText = false;

    private Bitmap bitmap;
    private BitmapShader imageShader;

    private int bitmapWidth;
    private int bitmapHeight;

    private float borderRadius;
    private float imageRadius;

    /**
     * pendingUpdate records a setup call that came before construction finished. initView then
     * replays it once.
     */
    private boolean initialized;
    private boolean pendingUpdate;
    private String text;

    private Rect textBounds = new Rect();

    Shader sweepGradient=null;
    public CircleImageView(Context context)  {
        super(context);
        initView();
    }

    public CircleImageView(Context context,AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }




    private void initView() {
        // Calls super so the value is set directly, without going through this class's override.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        initialized=true;
        if(pendingUpdate){
            setup();
            pendingUpdate =false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other type throws. Passing CENTER_CROP again does nothing.
        if(scaleType!=DEFAULT_SCALE_TYPE){
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if(adjustViewBounds){
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // The shader matrix maps the bitmap onto imageRect, so this circle shows its
        // centre-cropped middle. The integer halving drops half a pixel when the width or height
        // is odd.
        canvas.drawCircle(getWidth()/2, getHeight() / 2, imageRadius, imagePaint);
        if(showText &&text!=null){
            // Sweeps 100 degrees starting at 40 degrees clockwise from three o'clock, which covers
            // the bottom of the circle. With useCenter false the filled shape is the segment
            // between the arc and its chord.
            canvas.drawArc(viewRect, 40, 100, false, arcPaint);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // cos(π/3.6) is cos 50° ≈ 0.643, so the baseline sits at about 0.911 of the height
            // plus a third of the text height. For example, at a height of 200 the baseline is
            // ≈182.1 + textHeight/3.
            canvas.drawText(text, getWidth()/2, (3 + FloatMath.cos((float) (Math.PI / 3.6f))) * getHeight() / 4f + textBounds.height()/3, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangles and radii depend on the view size, so they are recalculated here.
        setup();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * A colour change only touches the paint and invalidates the view; the geometry stays the
     * same.
     */
    public void setBorderColor(int borderColor) {

        if(borderColor==this.borderColor){
            return;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if(borderWidth ==this.borderWidth){
            return;
        }
        // The width changes the image inset and radius, so the full setup runs again.
        this.borderWidth = borderWidth;
        setup();
    }




    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        setup();
    }


    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        setup();
    }



    /**
     * A BitmapDrawable's own bitmap is used as is. Other drawables are drawn into a new bitmap at
     * their intrinsic size. On OutOfMemoryError the result is null, and setup then skips its work.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap=null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    if(drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0){
                        // ColorDrawable and other drawables without an intrinsic size are drawn
                        // into a 2×2 bitmap, and the CLAMP shader spreads it.
                        bitmap = Bitmap.createBitmap(2, 2, DEFAULT_BITMAP_CONFIG);
                    }else{
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DEFAULT_BITMAP_CONFIG);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (OutOfMemoryError e) {
                    bitmap=null;
                }
            }
        }
        return bitmap;

    }

    private void setup() {
        // Before initView runs, the request is only recorded so that initView can replay it.
        if(!initialized){
            pendingUpdate =true;
            return;
        }
        if(bitmap!=null){
            imageShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setAntiAlias(true);
            imagePaint.setShader(imageShader);

            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);

            bitmapHeight = bitmap.getHeight();
            bitmapWidth= bitmap.getWidth();

            viewRect.set(0F, 0F, getWidth(), getHeight());

            // Example: for a 200×200 view with a 20 px border, this is (200 − 20) / 2 = 90.
            borderRadius = Math.min((viewRect.height() - borderWidth) /2,(viewRect.width() - borderWidth) /2);

            // With the same numbers, imageRect spans 20 to 180 on both axes. It is 160 wide, which
            // gives imageRadius 80.
            imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);

            imageRadius=Math.min(imageRect.height()/2 , imageRect.width()/2);

            arcPaint.setColor(0x66000000);
            arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.WHITE);
            // Scales by screen density and not by the user's font scale. For example, 18 becomes
            // 36 px at density 2.
            float fontScale = getResources().getDisplayMetrics().density;
            textPaint.setTextSize(18f * fontScale);



            // Sweeps from white to a light blue around the view's centre and is used as the border
            // paint's shader.
            sweepGradient = new SweepGradient(getWidth()/2, getHeight()/2, new int[]{Color.rgb(255, 255, 255), Color.rgb(1, 209, 255)}, null);

            borderPaint.setShader(sweepGradient);

            updateMatrix();
            invalidate();
        }
    }

    /**
     * Centre-crop: the aspect ratios are compared by cross-multiplying, and the bitmap is scaled
     * to fill the axis that would otherwise fall short. Example: a 400×200 bitmap in a 160×160
     * rect gives 400·160 > 160·200, so scale = 160/200 = 0.8. The scaled width is 320, so dx =
     * (160 − 320)/2 = −80, which keeps the horizontal middle in view.
     */
    private void updateMatrix() {
        float dx = 0;
        float dy = 0;
        // Resets the matrix to identity so the previous scale and offset do not add up.
        shaderMatrix.set(null);
        float scale;

        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adds 0.5 and truncates to a whole pixel, then shifts by borderWidth so the scaled bitmap
        // starts at imageRect's corner.
        shaderMatrix.postTranslate((int) (dx + 0.5f)+borderWidth, (int) (dy + 0.5f)+borderWidth);
        imageShader.setLocalMatrix(shaderMatrix);
    }
}
