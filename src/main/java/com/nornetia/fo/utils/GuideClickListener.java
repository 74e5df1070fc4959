/*
 * Handles taps on the guide's root overlay: each tap shows the step at currentStep, and once every
 * step has been shown it removes the overlay and notifies the dismiss listener.
 */
package com.nornetia.fo.utils;

import android.view.View;

import java.util.List;

class GuideClickListener implements View.OnClickListener {
    final UserGuide guide;

    final List steps;

    GuideClickListener(UserGuide guide, List steps) {
        this.guide = guide;
        this.steps = steps;
    }

    @Override
    public void onClick(View view) {
        // showStep raises currentStep itself, so repeated taps walk the list in order.
        if (guide.stepCount > guide.currentStep) {
            guide.showStep(((GuideStep) this.steps.get(guide.currentStep)));
        } else {
            guide.dismiss();
            if (guide.listener != null) {
                guide.listener.onGuideDismissed();
            }
        }
    }
}
