package com.quararex.dna.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.FileRoutes;
import com.quararex.dna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The app-wide image viewer: pages through the images of the API stand-in and saves the one shown. */
@RunWith(RobolectricTestRunner.class)
public class FoZoomedImageActivity2Test {

    @Test
    public void pagesAndSavesTheImageShown() throws Exception {
        ApiServer s = ApiServer.startForApp();
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList(FileRoutes.imageUrl(s, "one"),
                FileRoutes.imageUrl(s, "two"), FileRoutes.imageUrl(s, "three")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoZoomedImageActivity2.class)
                .putStringArrayListExtra("img_urls", urls);
        FoZoomedImageActivity2 activity = Robolectric.buildActivity(FoZoomedImageActivity2.class, intent).setup().get();
        TextView pageNumber = (TextView) activity.findViewById(R.id.page_num_tv);
        assertEquals("1/3", pageNumber.getText().toString());

        ((ViewPager) activity.findViewById(R.id.zoomed_image_vp)).setCurrentItem(1);
        assertEquals("2/3", pageNumber.getText().toString());

        long end = System.currentTimeMillis() + 15000;
        while (!activity.bitmapCache.containsKey(urls.get(1)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        activity.onFirstMenuItemSelected(1);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith(activity.getString(R.string.picture_save_successfully_label)));
    }
}
