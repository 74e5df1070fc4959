/*
 * Posted by UserGuide.showStep when a target is still unmeasured; counts the retry and calls show
 * again with the saved arguments.
 */
package com.nornetia.fo.utils;

class GuideRetryTask implements Runnable {
    final UserGuide guide;

    GuideRetryTask(UserGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        this.guide.retryCount += 1;
        this.guide.show(this.guide.activity, this.guide.steps, this.guide.listener);
    }
}
