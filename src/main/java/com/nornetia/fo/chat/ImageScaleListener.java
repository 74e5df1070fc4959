/*
 * Image loader callback for member avatars that resizes the target view's layout params, based on
 * the loaded bitmap's size and the activity's avatarSize.
 */
package com.nornetia.fo.chat;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

class ImageScaleListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final RoomMembersActivity.MembersAdapter holder;

    ImageScaleListener(RoomMembersActivity.MembersAdapter adapter) {
        this.holder = adapter;
    }

    // Sizes the view so the image's shorter side matches avatarSize, keeping its aspect ratio
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // A null bitmap or null params leaves the view's size untouched.
        if (bitmap != null && params != null) {
            // Example with avatarSize 100: a 200x100 bitmap gives scaledHeight 50, so height
            // becomes 100 and width 200; a 100x200 bitmap gives 200, so width becomes 100 and
            // height 200.
            int scaledHeight = this.holder.membersActivity.avatarSize * bitmap.getHeight() / bitmap.getWidth();
            if (scaledHeight < this.holder.membersActivity.avatarSize) {
                params.height = this.holder.membersActivity.avatarSize;
                params.width = bitmap.getWidth() * this.holder.membersActivity.avatarSize / bitmap.getHeight();
            } else {
                params.width = this.holder.membersActivity.avatarSize;
                params.height = scaledHeight;
            }
        }

    }
}
