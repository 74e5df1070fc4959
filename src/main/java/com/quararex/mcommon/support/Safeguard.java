package com.quararex.mcommon.support;

import android.app.Activity;

/** True when a callback target is gone: null, or an activity that is finishing. */
public class Safeguard {
    public static boolean ignorable(Object target) {
        if (target == null) return true;
        return target instanceof Activity && ((Activity) target).isFinishing();
    }
}
