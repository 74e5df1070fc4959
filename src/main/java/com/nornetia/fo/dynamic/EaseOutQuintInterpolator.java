/*
 * Ease-out quintic curve f(t) = (t-1)^5 + 1: 0 maps to 0, 1 maps to 1, and 0.5 gives 0.96875.
 */
package com.nornetia.fo.dynamic;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float t) {
		return (t -= 1.0f) * t * t * t * t + 1.0f;
	}
}
