package com.quararex.common.emoji.model;

/** One emoji of a category's list (read with Gson from the category's JSON in assets). */
public class Emoji {

    /** The text that stands for the emoji in messages, e.g. "[smile]". */
    private String cht;
    /** The picture's file name, e.g. "smile.png". */
    private String png;
    /** 0 for a picture emoji. */
    private int type;
    private transient int drawableId;

    public String getCht() {
        return cht;
    }

    public String getPng() {
        return png;
    }

    public int getType() {
        return type;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
