package com.nornetia.fo.discover;

import android.graphics.Bitmap;
import android.view.View;

class CharacterBitmapListener extends com.f.a.b.f.d_2 {
    final CharacterDetailActivity3 activity;

    CharacterBitmapListener(CharacterDetailActivity3 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        activity.background = loadedImage;
    }
}
