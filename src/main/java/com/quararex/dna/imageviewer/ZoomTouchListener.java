/*
 * Drag and pinch-zoom handler for a loaded image in ZoomedImageFragment, keeping all gesture state
 * on the fragment. ACTION_DOWN saves the matrix and start point and enters drag mode, and a second
 * finger further apart than 10 pixels switches to zoom around the fingers' midpoint. Each move
 * rebuilds the matrix from the saved copy plus the gesture's total offset or scale. Lifting a
 * finger ends the gesture, and a drag that moved under 10 pixels on both axes counts as a tap and
 * closes the activity.
 */
package com.quararex.dna.imageviewer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.quararex.dna.utils.ToastUtils;

class ZoomTouchListener implements View.OnTouchListener {
    final ZoomedImageFragment fragment;

    ZoomTouchListener(ZoomedImageFragment owner) {
        this.fragment = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView img = (ImageView) view;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                fragment.savedMatrix.set(fragment.matrix);
                fragment.startPoint.set(event.getX(), event.getY());
                ToastUtils.log(ZoomedImageFragment.TAG, "mode=DRAG");
                fragment.mode = ZoomedImageFragment.MODE_DRAG;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (fragment.mode == ZoomedImageFragment.MODE_DRAG) {
                    // This is the tap test. For example, down at (100,100) and up at (105,96)
                    // gives differences 5 and 4, both under 10, so the activity finishes.
                    if (Math.abs(event.getX() - fragment.startPoint.x) < 10f && Math.abs(event.getY() - fragment.startPoint.y) < 10f) {
                        fragment.activity.finish();
                    }
                }
                fragment.mode = ZoomedImageFragment.MODE_NONE;
                ToastUtils.log(ZoomedImageFragment.TAG, "mode=NONE");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Finger distances of 10 pixels or less do not start a zoom, which also keeps
                // oldDistance above 10 for the division during moves.
                fragment.oldDistance = fragment.spacing(event);
                ToastUtils.log(ZoomedImageFragment.TAG, "oldDist=" + fragment.oldDistance);
                if (fragment.oldDistance > 10f) {
                    fragment.savedMatrix.set(fragment.matrix);
                    fragment.midPoint(fragment.zoomCenter, event);
                    fragment.mode = ZoomedImageFragment.MODE_ZOOM;
                    ToastUtils.log(ZoomedImageFragment.TAG, "mode=ZOOM");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (fragment.mode == ZoomedImageFragment.MODE_DRAG) {
                    // Starting again from savedMatrix on each move applies the total offset since
                    // ACTION_DOWN rather than adding up per-event deltas.
                    fragment.matrix.set(fragment.savedMatrix);

                    fragment.matrix.postTranslate(event.getX() - fragment.startPoint.x, event.getY() - fragment.startPoint.y);
                } else if (fragment.mode == ZoomedImageFragment.MODE_ZOOM) {

                    float newDist = fragment.spacing(event);
                    ToastUtils.log(ZoomedImageFragment.TAG, "newDist=" + newDist);
                    if (newDist > 10f) {
                        fragment.matrix.set(fragment.savedMatrix);
                        // For example, fingers that start 200 pixels apart and move to 300 pixels
                        // give a scale of 1.5 relative to the matrix saved when the second finger
                        // went down.
                        float scale = (newDist / fragment.oldDistance);
                        fragment.matrix.postScale(scale, scale, fragment.zoomCenter.x, fragment.zoomCenter.y);
                    }
                }
                break;
        }
        img.setImageMatrix(fragment.matrix);
        // clampMatrix limits the scale only in zoom mode, but it recentres the image in every
        // mode.
        fragment.clampMatrix();
        return true;
    }
}
