/*
 * Click handler that sets the image view's background to clear_lucite, finishes the activity
 * behind the pager adapter and replaces the exit transition with a fade-out.
 */
package com.quararex.dna.imageviewer;

import android.app.Activity;
import android.view.View;

import com.quararex.dna.R;

import pl.droidsonroids.gif.GifImageView;

class CloseButtonListener implements View.OnClickListener {
    final FoZoomedImageActivity.ImagePagerAdapter owner;
    final GifImageView imageView;

    CloseButtonListener(FoZoomedImageActivity.ImagePagerAdapter owner, GifImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // owner.context must be an Activity, because both casts below throw ClassCastException
        // otherwise.
        imageView.setBackgroundColor(owner.context.getResources().getColor(R.color.clear_lucite));
        ((Activity) owner.context).finish();
        ((Activity) owner.context).overridePendingTransition(0, R.anim.pop_fadeout); // 结束动画
    }
}
