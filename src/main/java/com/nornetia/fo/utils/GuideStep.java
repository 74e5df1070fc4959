package com.nornetia.fo.utils;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * One step of a UserGuide: the views it points at, each with its highlight shape and tip image.
 */
public class GuideStep {
    public String name;
    public List<GuideTarget> targets;

    public static class GuideTarget {
        public String name;
        public View view;
        public boolean highlight;
        public int highlightRes;
        public boolean showTip;
        public int tipRes;
        /** Tip width as a share of the screen width. */
        public float tipScale;
        /** Placement bits UserGuide reads (0x100, 0x200, 0x400, 1, 2, 4, 8, 0x40, 0x80). */
        public int tipFlags;
        public int offset;
        public ImageView.ScaleType scaleType;
    }
}
