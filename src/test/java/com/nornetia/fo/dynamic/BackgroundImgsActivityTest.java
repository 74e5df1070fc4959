package com.nornetia.fo.dynamic;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.DynamicRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile background picker: the picture picked becomes the user's background and goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundImgsActivityTest {

    @Test
    public void pickedBackgroundIsKept() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = user(s, 361, "换背景");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 361, "换背景", me);

        BackgroundImgsActivity pick = Robolectric.buildActivity(BackgroundImgsActivity.class,
                new Intent(ctx, BackgroundImgsActivity.class)).setup().get();
        waitFor(() -> pick.imgs.size() == 3);
        new BackgroundImgsItemClickListener(pick).onItemClick(null, null, 1, 1);
        waitFor(pick::isFinishing);

        String chosen = pick.imgs.get(1).imgurl;
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(chosen, shadowOf(pick).getResultIntent().getStringExtra("BackgroundImg"));
        assertEquals(chosen, DynamicRoutes.userInfo(s, "361", "361").get("BackgroundImg").getAsString());
    }
}
