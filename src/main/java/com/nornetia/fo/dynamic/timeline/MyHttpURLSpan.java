package com.nornetia.fo.dynamic.timeline;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.view.View;

import com.nornetia.fo.main.BaseWebViewActivity;
import com.quararex.dna.utility.BuilderIntent;

public class MyHttpURLSpan extends ImageSpan implements ParcelableSpan {
    /**
     * Set only through setUrl, so it is null until that is called.
     */
    private String url;
    private boolean pressed;
    private boolean clicked;

    public MyHttpURLSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only url is written; the drawable and both flags are not.
        dest.writeString(this.url);
    }

    /** The framework calls these forms of writeToParcel and getSpanTypeId. */
    public void writeToParcelInternal(Parcel dest, int flags) {
        writeToParcel(dest, flags);
    }

    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    @Override
    public int getSpanTypeId() {
        return 11;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void openLink(View widget) {
        clicked = true;
        // The url is run through Uri.parse and back to a string before the prefix check; any other
        // prefix opens nothing, though clicked is still set.
        String url = Uri.parse(getUrl()).toString();
        Context context = widget.getContext();
        if (url.startsWith("dna_app_link://")) {
            new BuilderIntent(context, BaseWebViewActivity.class).put("web_url", extractLinkUrl(url)).put("web_name", "查看").start();
        }
    }

    private String extractLinkUrl(final String dna_url) {
        int start = "dna_app_link://".length();
        return dna_url.substring(start);
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Draws this span's links without an underline.
        ds.setUnderlineText(false);
    }

}
