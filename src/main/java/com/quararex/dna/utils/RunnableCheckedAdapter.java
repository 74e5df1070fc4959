/*
 * Adapts a Runnable to a checked-change listener for ViewHelper.setOnCheckedRunnable.
 */
package com.quararex.dna.utils;

import android.widget.CompoundButton;

class RunnableCheckedAdapter implements CompoundButton.OnCheckedChangeListener {
    final ViewHelper owner;
    final Runnable runnable;

    RunnableCheckedAdapter(final ViewHelper owner, final Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    /**
     * Runs on both check and uncheck, since the flag is ignored. The runnable must be non-null.
     */
    public void onCheckedChanged(CompoundButton v, boolean checked) {
        runnable.run();
    }
}
