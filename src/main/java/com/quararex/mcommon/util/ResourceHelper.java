package com.quararex.mcommon.util;

import android.content.Context;

/** Looks a resource up by its name written as "R.type.name"; 0 when there is none. */
public class ResourceHelper {
    public static int getId(Context context, String name) {
        String[] parts = name.split("\\.");
        if (context == null || parts.length != 3) return 0;
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
