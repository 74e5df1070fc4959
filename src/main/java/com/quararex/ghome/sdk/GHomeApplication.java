package com.quararex.ghome.sdk;

import android.app.Application;

/** The application base the GHome SDK asks its host apps to extend. */
public class GHomeApplication extends Application {
}
