package com.nornetia.fo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.nornetia.fo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The article share popup: which of its own buttons it offers, and what a tap on one tells the screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void collectOrDeleteAndTheTappedButtonReachesTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<String>();
        ShareHelper helper = ShareHelper.create(7L, "title", null, null, null, null, activity, ShareHelper.MODE_NONE);
        helper.setCallback((id, ok) -> results.add(id + ":" + ok));

        helper.showPopup(true);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.custom_share_collect_ll).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.custom_share_delete_ll).getVisibility());
        content.findViewById(R.id.custom_share_collect_ll).performClick();
        assertFalse(popup.isShowing());

        helper.setShowCollect(false);
        helper.showPopup(true);
        content = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.custom_share_collect_ll).getVisibility());
        content.findViewById(R.id.custom_share_delete_ll).performClick();

        assertEquals(2, results.size());
        assertEquals("collect:true", results.get(0));
        assertEquals("delete:true", results.get(1));
    }
}
