package com.quararex.session;

import android.content.Context;

/** The session of the signed-in user, made anew when the login state is cleared. */
public class SessionCache {

    public static SessionCache instance;

    private final Context context;

    private SessionCache(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SessionCache(context.getApplicationContext());
        }
    }
}
