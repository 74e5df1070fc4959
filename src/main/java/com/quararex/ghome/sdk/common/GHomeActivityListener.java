package com.quararex.ghome.sdk.common;

import android.app.Activity;
import android.content.Intent;

/** Told when GHomeWXPayActivity is created or gets a new intent. */
public interface GHomeActivityListener {
    void onCreate(Activity activity);

    void onNewIntent(Intent intent, Activity activity);
}
