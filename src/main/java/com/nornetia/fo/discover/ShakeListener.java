/*
 * Reacts to a detected shake by vibrating, starting ShakeFragment's swing animation and
 * unregistering the detector. The animation's start handler then vibrates and unregisters once
 * more.
 */
package com.nornetia.fo.discover;

import com.quararex.dna.main.ShakeDetector;

class ShakeListener implements ShakeDetector.ShakeListener {
    final ShakeFragment fragment;

    ShakeListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShake() {
        // 开始做动画，要卸载传感器
        fragment.vibrator.vibrate(new long[]{300, 200, 300, 200}, -1);
        fragment.startShakeAnimation();
        if (fragment.shakeDetector != null) {
            fragment.shakeDetector.unregister();
        }
    }
}
