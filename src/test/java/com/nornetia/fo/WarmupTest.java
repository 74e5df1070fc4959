package com.nornetia.fo;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarmupTest {
    @Test
    public void starts() {
        assertNotNull(Robolectric.buildActivity(Activity.class).setup().get());
    }
}
