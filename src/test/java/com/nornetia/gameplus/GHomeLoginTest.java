package com.nornetia.gameplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.viewhodler.GLoginDialog;
import com.nornetia.stub.gameplus.PlatformServer;
import com.quararex.ghome.sdk.GHome;
import com.quararex.ghome.sdk.common.IGHomeApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** GHome's login runs GamePlus' login dialog against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GHomeLoginTest {
	PlatformServer server;

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void loginDialogRefusesWrongPasswordThenSignsIn() throws Exception {
		server = PlatformServer.start("13800000000", "right-pw");
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Object[]> results = new ArrayList<Object[]>();
		IGHomeApi.Callback callback = new IGHomeApi.Callback() {
			public void callback(int code, String msg, Map<String, String> data) {
				results.add(new Object[] { code, data });
			}
		};
		GHome.getInstance().initialize(act, "G23", callback);
		waitFor(() -> results.size() == 1);
		assertEquals(0, results.get(0)[0]);
		results.clear();

		GHome.getInstance().login(act, callback);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof GLoginDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();

		type(dialog, "gl_edit_login_phone", "13800000000");
		type(dialog, "gl_edit_login_pw", "wrong-pw");
		dialog.findViewById(ResourceUtil.getId(act, "gl_btn_login_submit")).performClick();
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		assertTrue(results.isEmpty());
		assertFalse(GamePlus.isLogin(act));

		type(dialog, "gl_edit_login_pw", "right-pw");
		dialog.findViewById(ResourceUtil.getId(act, "gl_btn_login_submit")).performClick();
		waitFor(() -> !results.isEmpty());
		assertEquals(0, results.get(0)[0]);
		@SuppressWarnings("unchecked")
		Map<String, String> data = (Map<String, String>) results.get(0)[1];
		assertEquals("13800000000", data.get("phone").replace("+86-", ""));
		assertTrue(data.get("ticket").startsWith("ST-"));
		assertTrue(GamePlus.isLogin(act));
		waitFor(() -> !dialog.isShowing());
	}

	static void type(Dialog dialog, String id, String text) {
		((EditText) dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id))).setText(text);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
