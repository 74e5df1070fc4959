package com.nornetia.fo.main;

import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.signin.SigninServer;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login action that every login gate sends opens the login screen; signing in there closes it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginActionOpensTheScreenThatSignsIn() throws Exception {
        System.setProperty("signin.user", "player02");
        System.setProperty("signin.password", "pw-2");
        SigninServer.startForApp();
        ApiServer.startForApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        LoginUtils.startLoginActivity(host, null);
        Intent sent = shadowOf(host).getNextStartedActivity();
        String screen = host.getPackageManager().resolveActivity(sent, 0).activityInfo.name;
        assertEquals(LoginActivity.class.getName(), screen);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, sent).setup().get();
        login.findViewById(R.id.login_ghpsdk_btn).performClick();
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("dialog_fragment") != null);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        ((EditText) dialog.getDialog().findViewById(R.id.accountEditText)).setText("player02");
        ((EditText) dialog.getDialog().findViewById(R.id.passwordEditText)).setText("pw-2");
        dialog.getDialog().findViewById(R.id.submitTextView).performClick();

        waitFor(login::isFinishing);
        assertTrue(LoginUtils.isLoggedIn(login));
        assertEquals("player02", UserInfo.getUserInfo(login).UserName);
    }
}
