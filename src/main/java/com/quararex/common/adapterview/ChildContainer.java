package com.quararex.common.adapterview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A linear layout whose children a ChildViewAdapter makes. */
public class ChildContainer extends LinearLayout {

    /** Whether a refresh of the children is pending. */
    static boolean refreshing;
    private static boolean addChildType;

    final String TAG = ChildContainer.class.getSimpleName();
    ChildViewAdapter adapter;

    public ChildContainer(Context context) {
        super(context);
    }

    public ChildContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static void setAddChildType(boolean type) {
        addChildType = type;
    }
}
