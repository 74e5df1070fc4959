package com.nornetia.fo.utils;

import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.main.MainActivity;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.cache.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A first start: the main screen's guide, one step per tap until it goes away for good, then the profile tab's guide. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideTest {

    @Test
    public void mainScreenGuideThenTheProfileTabsGuide() throws Exception {
        ApiServer.startForApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(R.id.dn_user_guide_root_rl) != null
                && decor.findViewById(R.id.dn_user_guide_step_1_entry_1_shape).getVisibility() == View.VISIBLE);

        View root = decor.findViewById(R.id.dn_user_guide_root_rl);
        root.performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.dn_user_guide_step_2_entry_2_text).getVisibility());
        root.performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.dn_user_guide_step_3_entry_1_shape).getVisibility());
        root.performClick();
        assertNull(decor.findViewById(R.id.dn_user_guide_root_rl));
        assertTrue(CacheStore.getInstance(main).getBoolean("user_guide_main"));

        // Signed out, the profile tab points at its login button.
        main.findViewById(R.id.tab_profile_rb).performClick();
        waitFor(() -> decor.findViewById(R.id.dn_user_guide_root_rl) != null
                && decor.findViewById(R.id.dn_user_guide_step_1_entry_1_shape).getVisibility() == View.VISIBLE);
    }
}
