package com.quararex.common.emoji.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.quararex.common.emoji.b.DensityUtil;

/** Shows an emoji's picture (a drawable named after its png file) in place of its text. */
public class EmojiSpan extends DynamicDrawableSpan {

    private final Context context;
    private final String category;
    private final String png;
    private final int width;
    private final int height;
    private final int verticalPadding;

    public EmojiSpan(Context context, String category, String png, int width, int height, int verticalPadding) {
        super(DynamicDrawableSpan.ALIGN_BOTTOM);
        this.context = context;
        this.category = category;
        this.png = png;
        this.width = width;
        this.height = height;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public Drawable getDrawable() {
        int dot = png.lastIndexOf('.');
        int id = DensityUtil.getEmojiResId(context, dot > 0 ? png.substring(0, dot) : png);
        Drawable drawable = id != 0 ? context.getResources().getDrawable(id) : null;
        if (drawable != null) {
            drawable.setBounds(0, verticalPadding, width, height + verticalPadding);
        }
        return drawable;
    }
}
