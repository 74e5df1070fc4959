package com.quararex.dna.imageviewer;

import android.app.Activity;
import android.view.View;

class ExitOnTapListener implements d.a.a.a.e.d_2 {
    final FoZoomedImageActivity.ImagePagerAdapter holder;
    final d.a.a.a.d_2 imageView;

    ExitOnTapListener(FoZoomedImageActivity.ImagePagerAdapter holder, d.a.a.a.d_2 imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    /**
     * holder.context must be an Activity or the casts throw. The transition is overridden right
     * after finish so the exit uses pop_fadeout.
     */
    public void a(View view, float x, float y) {
        imageView.setBackgroundColor(holder.context.getResources().getColor(com.quararex.dna.R.color.clear_lucite));
        ((Activity) holder.context).finish();
        ((Activity) holder.context).overridePendingTransition(0, com.quararex.dna.R.anim.pop_fadeout);
    }

    public void a() {
    }
}
