/*
 * Same as RunnableCheckedAdapter, but setOnCheckedRunnableAll shares one instance across all
 * listed buttons, so the runnable cannot tell which one changed.
 */
package com.quararex.dna.utils;

import android.widget.CompoundButton;

class RunnableCheckedAllAdapter implements CompoundButton.OnCheckedChangeListener {
    final ViewHelper owner;
    final Runnable runnable;

    RunnableCheckedAllAdapter(final ViewHelper owner, final Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    public void onCheckedChanged(CompoundButton v, boolean checked) {
        runnable.run();
    }
}
