/*
 * Quintic ease-out curve for animations.
 */
package com.nornetia.fo.widgets.verticalviewpager;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
        // With t = input - 1 it returns t^5 + 1, so 0 gives 0, 1 gives 1 and 0.5 gives 0.96875.
        float f1 = input - 1.0f;
		return 1*( (f1) * f1 * f1 * f1 * f1 + 1);
	}

}
