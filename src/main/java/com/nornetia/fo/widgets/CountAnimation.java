package com.nornetia.fo.widgets;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a number up in a TextView, from 0 to the target, over the given time.
 */
public class CountAnimation extends CountDownTimer {
    private final long duration;
    private final TextView textView;
    private final long target;

    public CountAnimation(long duration, long interval, TextView textView, long target) {
        super(duration, interval);
        this.duration = duration;
        this.textView = textView;
        this.target = target;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(String.valueOf(target * (duration - millisUntilFinished) / duration));
    }

    @Override
    public void onFinish() {
        textView.setText(String.valueOf(target));
    }
}
