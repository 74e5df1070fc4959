/*
 * Stand-in for the vendor's core SDK entry (com.quararex.core.SndaSdk), which no registry serves. The app only
 * initialises it at start; a device without the vendor's services has nothing to set up.
 */
package com.quararex.core;

import android.content.Context;

public final class SndaSdk {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
