package com.nornetia.fo.profile;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification switch turned off is kept by the server and shows off when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    @Test
    public void switchOffIsKept() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 701, "安静");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 701, "安静", session);

        MessageSettingActivity first = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        waitFor(() -> first.replyCb.isChecked() && first.fansCb.isChecked());
        first.replyCb.performClick();
        waitFor(() -> s.log.stream().anyMatch(l -> l.contains("UpdateUserConfig") && l.contains("\"CodeValue\":0")));

        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        waitFor(() -> again.fansCb.isChecked());
        assertFalse(again.replyCb.isChecked());
        assertTrue(again.messageCb.isChecked());
    }
}
