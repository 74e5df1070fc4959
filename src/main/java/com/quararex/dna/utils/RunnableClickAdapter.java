/*
 * Turns each click into a Runnable.run call, ignoring the clicked view; setOnClickRunnable creates
 * one per view.
 */
package com.quararex.dna.utils;

import android.view.View;

class RunnableClickAdapter implements View.OnClickListener {
    final ViewHelper owner;
    final Runnable runnable;

    RunnableClickAdapter(final ViewHelper owner, final Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    public void onClick(View v) {
        runnable.run();
    }
}
