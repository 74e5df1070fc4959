package com.nornetia.fo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.HomeRoutes;
import com.nornetia.stub.api.ShellRoutes;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.CommonConstants;
import com.quararex.dna.widgets.NoScrollViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start path: splash, the guide on the first run only, the boot ad at most every 6 hours, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @BeforeClass
    public static void server() {
        ApiServer.startForApp();
    }

    /** Runs the main looper until the app starts another screen; returns its intent. */
    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen started");
    }

    private static String splash() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void guideShowsOnceThenTheAdAtMostEverySixHours() throws Exception {
        CacheStore cache = CacheStore.getInstance(RuntimeEnvironment.getApplication());
        cache.putBoolean(CommonConstants.PREF_HAS_SHOW_APP_GUIDE, false);
        cache.putLong(CommonConstants.PREF_LAST_SHOW_AD_MILLS, 0L);
        assertEquals(AppGuideActivity.class.getName(), splash());

        Robolectric.buildActivity(AppGuideActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(cache.getBoolean(CommonConstants.PREF_HAS_SHOW_APP_GUIDE));

        // Second start: the stand-in holds a boot ad, so the ad screen comes; skipping it leads to the main screen.
        assertEquals(AdvertiseActivity.class.getName(), splash());
        Activity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        ad.findViewById(R.id.ignore_action_tv).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Third start within 6 hours of the ad: straight to the main screen.
        assertEquals(MainActivity.class.getName(), splash());
    }

    @Test
    public void adsOffGoStraightToTheMainScreen() throws Exception {
        CacheStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean(CommonConstants.PREF_HAS_SHOW_APP_GUIDE, true);
        HomeRoutes.BOOT_ADS.clear();
        try {
            assertEquals(MainActivity.class.getName(), splash());
        } finally {
            HomeRoutes.BOOT_ADS.add(HomeRoutes.ad(ApiServer.get(), "boot_1", "/web/ad/boot_1", 3));
        }
    }

    @Test
    public void mainScreenTabsAndTheShopSwitch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pager = (NoScrollViewPager) main.findViewById(R.id.global_viewpager);
        assertEquals(5, pager.getAdapter().getCount());

        main.findViewById(R.id.tab_shop_rb).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.tab_profile_rb).performClick();
        assertEquals(4, pager.getCurrentItem());

        // The server turns the shop module off: the next start hides the shop tab.
        ShellRoutes.MODULES.put("5000", false);
        try {
            MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
            long end = System.currentTimeMillis() + 15000;
            while (next.shopTabContainer.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(View.GONE, next.shopTabContainer.getVisibility());
            assertFalse(CacheStore.getInstance(next).getBoolean("isShowShopping"));
        } finally {
            ShellRoutes.MODULES.put("5000", true);
        }
    }
}
