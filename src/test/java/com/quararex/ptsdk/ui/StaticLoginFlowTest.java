package com.quararex.ptsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.EditText;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.signin.SigninServer;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Channel 1 sign-in through the SDK's login dialog: static login at the sign-in stand-in, nextAction 0,
 * then LoginUtils' server login at the API stand-in; the kept auto-login key signs in again without the
 * dialog; after a logout the dialog is back and a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticLoginFlowTest {

    @Test
    public void signsInWithGoodPasswordAndReportsWrongOne() throws Exception {
        System.setProperty("signin.user", "player01");
        System.setProperty("signin.password", "right-pw");
        SigninServer.startForApp();
        ApiServer api = ApiServer.startForApp();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> results = new ArrayList<Object>();
        LoginUtils.LoginCallback2 callback = new LoginUtils.LoginCallback2() {
            public void onSuccess(UserInfo user) {
                results.add(user);
            }

            public void onFailure() {
                results.add("failure");
            }
        };

        LoginUtils.loginWithChannel(act, 1, callback);
        submit(act, "player01", "right-pw");
        waitFor(() -> !results.isEmpty());
        UserInfo user = (UserInfo) results.get(0);
        assertEquals("player01", user.UserName);
        assertTrue(LoginUtils.isLoggedIn(act));
        assertEquals(user.UserId, CacheStore.getInstance(act).getInt(LoginUtils.KEY_USER_ID));
        String session = CacheStore.getInstance(act).get(CookieHelper.GAME_COOKIE_NAME, null);
        assertEquals(String.valueOf(user.UserId), api.store.sessionUser(session));
        assertNull(loginDialog(act));

        results.clear();
        LoginUtils.loginWithChannel(act, 1, callback);
        waitFor(() -> !results.isEmpty());
        assertEquals(user.UserId, ((UserInfo) results.get(0)).UserId);
        assertNull(loginDialog(act));
        session = CacheStore.getInstance(act).get(CookieHelper.GAME_COOKIE_NAME, null);

        results.clear();
        LoginUtils.logoutGHPSDK(act, callback);
        waitFor(() -> !results.isEmpty());
        assertFalse(LoginUtils.isLoggedIn(act));
        assertNull(api.store.sessionUser(session));

        results.clear();
        LoginUtils.loginWithChannel(act, 1, callback);
        submit(act, "player01", "wrong-pw");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(loginDialog(act).getDialog().isShowing());
        assertTrue(results.isEmpty());
        assertFalse(LoginUtils.isLoggedIn(act));
    }

    private static DialogFragment loginDialog(Activity act) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) act.getFragmentManager().findFragmentByTag("dialog_fragment");
    }

    private static void submit(Activity act, String name, String password) throws Exception {
        waitFor(() -> loginDialog(act) != null);
        DialogFragment dialog = loginDialog(act);
        ((EditText) dialog.getDialog().findViewById(R.id.accountEditText)).setText(name);
        ((EditText) dialog.getDialog().findViewById(R.id.passwordEditText)).setText(password);
        dialog.getDialog().findViewById(R.id.submitTextView).performClick();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }
}
