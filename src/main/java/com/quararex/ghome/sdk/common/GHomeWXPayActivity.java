package com.quararex.ghome.sdk.common;

/**
 * Holds the listener of the current WeChat payment, set for each payment and dropped when it ends.
 * (Not an Activity: a static destroy() can't sit beside the hidden Context.destroy() of the
 * android-all jar this builds against.)
 */
public class GHomeWXPayActivity {
    private static GHomeActivityListener listener;

    public static void setWXPayListener(GHomeActivityListener l) {
        listener = l;
    }

    public static void destroy() {
        listener = null;
    }
}
