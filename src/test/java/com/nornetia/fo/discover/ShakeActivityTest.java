package com.nornetia.fo.discover;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Shake to draw: a shake gives the day's points once; the points buy a code. */
@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    @Test
    public void shakeEarnsPointsOnceADayAndPointsBuyACode() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 561, "摇友");
        s.store.users.get("561").addProperty("Score", 45);
        signIn(RuntimeEnvironment.getApplication(), 561, "摇友", session);
        ShakeActivity a = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        ShakeFragment f = (ShakeFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> f.activationSetting != null);

        shake(f);
        waitFor(() -> f.hintText.getText().toString().startsWith("恭喜获得10积分"));
        shake(f);
        waitFor(() -> f.hintText.getText().toString().startsWith("今天已经摇过了"));

        f.purchaseButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> f.hintText.getText().toString().startsWith("兑换成功，激活码："));
        assertEquals(5, s.store.users.get("561").get("Score").getAsInt());
    }

    @Test
    public void shakeScreenShowsItsPicture() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 562, "摇客");
        signIn(RuntimeEnvironment.getApplication(), 562, "摇客", session);
        ShakeActivity a = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        ImageView picture = (ImageView) a.findViewById(R.id.shake_action_iv);
        waitFor(() -> picture.getDrawable() != null);
        assertTrue(picture.getLayoutParams().height > 0);
    }

    private static void shake(ShakeFragment f) {
        new ShakeListener(f).onShake();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
