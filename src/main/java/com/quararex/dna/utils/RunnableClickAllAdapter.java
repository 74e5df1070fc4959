/*
 * setOnClickRunnableAll shares one instance across all listed ids, so every click runs the same
 * runnable whichever view fired.
 */
package com.quararex.dna.utils;

import android.view.View;

class RunnableClickAllAdapter implements View.OnClickListener {
    final ViewHelper owner;
    final Runnable runnable;

    RunnableClickAllAdapter(final ViewHelper owner, final Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    public void onClick(View v) {
        runnable.run();
    }
}
