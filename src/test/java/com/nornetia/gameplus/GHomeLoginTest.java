package com.nornetia.gameplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nornetia.gameplus.impl.CheckPayOrderStatusDialog;
import com.nornetia.gameplus.impl.PayActivity;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.viewhodler.GLoginDialog;
import com.nornetia.stub.gameplus.PlatformServer;
import com.quararex.ghome.sdk.GHome;
import com.quararex.ghome.sdk.common.IGHomeApi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * GHome's login runs GamePlus' login dialog against the platform stand-in (one for the class: the
 * SDK reads its address once).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GHomeLoginTest {
	static PlatformServer server;
	Activity act;
	final List<Object[]> results = new ArrayList<Object[]>();
	final IGHomeApi.Callback callback = new IGHomeApi.Callback() {
		public void callback(int code, String msg, Map<String, String> data) {
			results.add(new Object[] { code, data });
		}
	};

	@Before
	public void start() throws Exception {
		if (server == null) {
			server = PlatformServer.start("13800000000", "right-pw");
		}
		act = Robolectric.buildActivity(Activity.class).setup().get();
		GamePlus.setLoginInfo(act, null); // the SDK keeps its login state in statics
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** Initializes GHome with the channel config (guest entry on or off) and opens its login dialog. */
	Dialog openLogin(boolean guest) throws Exception {
		server.clientConfig.addProperty("guest_enable", guest ? 1 : 0);
		GHome.getInstance().destroy(act);
		GHome.getInstance().initialize(act, "G23", callback);
		waitFor(() -> results.size() == 1);
		assertEquals(0, results.get(0)[0]);
		results.clear();

		GHome.getInstance().login(act, callback);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof GLoginDialog);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void loginDialogRefusesWrongPasswordThenSignsIn() throws Exception {
		Dialog dialog = openLogin(false);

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

	@Test
	public void plainPhoneAfterASubAccountTrySignsInThatPhone() throws Exception {
		Dialog dialog = openLogin(false);
		type(dialog, "gl_edit_login_phone", "13800000000#2");
		type(dialog, "gl_edit_login_pw", "right-pw");
		click(dialog, "gl_btn_login_submit");
		waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(results.isEmpty());

		type(dialog, "gl_edit_login_phone", "13800000000");
		click(dialog, "gl_btn_login_submit");
		assertSignedIn("13800000000");
	}

	@Test
	public void malformedQuickLoginFileStillOpensTheLoginDialog() throws Exception {
		File file = new File(com.nornetia.gameplus.config.Config.FILE_SDCARD + "/com.quararex.ghome/quicklogin");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write("{\"userId\":\"1\"}".getBytes("UTF-8"));
		out.close();
		Dialog dialog;
		try {
			dialog = openLogin(false);
		} finally {
			file.delete();
		}
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(() -> !results.isEmpty() && !dialog.isShowing());
	}

	@Test
	public void registerAndResetBySmsShowThePlatformsMessageOrSignIn() throws Exception {
		Dialog dialog = openLogin(false);
		click(dialog, "gl_btn_login_next_register");
		type(dialog, "gl_edit_login_phone", "13900000009");
		click(dialog, "gl_btn_login_next");
		waitFor(() -> server.smsCodes.containsKey("13900000009"));
		type(dialog, "gl_edit_login_code", "000000");
		type(dialog, "gl_edit_login_pw", "new-pw");
		click(dialog, "gl_btn_login_reset_password");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		assertFalse(GamePlus.isLogin(act));

		type(dialog, "gl_edit_login_code", server.smsCodes.get("13900000009"));
		click(dialog, "gl_btn_login_reset_password");
		assertSignedIn("13900000009");
		waitFor(() -> !dialog.isShowing());

		GHome.getInstance().logout(act, callback);
		waitFor(() -> !GamePlus.isLogin(act));
		results.clear();
		GHome.getInstance().login(act, callback);
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof GLoginDialog);
		Dialog again = ShadowDialog.getLatestDialog();
		click(again, "gl_btn_login_lost_pw");
		type(again, "gl_edit_login_phone", "13900000009");
		click(again, "gl_btn_login_next");
		waitFor(() -> server.smsCodes.containsKey("13900000009"));
		type(again, "gl_edit_login_code", server.smsCodes.get("13900000009"));
		type(again, "gl_edit_login_pw", "newer-pw");
		click(again, "gl_btn_login_reset_password");
		assertSignedIn("13900000009");
	}

	@Test
	public void guestSignsInThenBindsAPhoneBySmsCode() throws Exception {
		Dialog dialog = openLogin(true);
		click(dialog, "gl_btn_login_guest");
		waitFor(() -> choiceShown());
		assertTrue(GamePlus.getLoginInfo(act).isGuest());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 立即绑定
		waitFor(() -> dialog.findViewById(ResourceUtil.getId(act, "gl_btn_login_next")) != null);
		type(dialog, "gl_edit_login_phone", "13900000008");
		click(dialog, "gl_btn_login_next");
		waitFor(() -> choiceShown());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 继续绑定
		waitFor(() -> server.smsCodes.containsKey("13900000008"));
		type(dialog, "gl_edit_login_code", server.smsCodes.get("13900000008"));
		click(dialog, "gl_btn_account_sms_verity");
		assertSignedIn("13900000008");
		assertFalse(GamePlus.getLoginInfo(act).isGuest());
	}

	@Test
	public void accountNeedingActivationSignsInOnlyWithItsCode() throws Exception {
		server.inactive.add("13800000000");
		Dialog dialog = openLogin(false);
		type(dialog, "gl_edit_login_phone", "13800000000");
		type(dialog, "gl_edit_login_pw", "right-pw");
		click(dialog, "gl_btn_login_submit");
		waitFor(() -> dialog.findViewById(ResourceUtil.getId(act, "gl_edit_login_activate")) != null);
		type(dialog, "gl_edit_login_activate", "A1B2C3");
		click(dialog, "gl_btn_activate");
		waitFor(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(results.isEmpty());
		assertFalse(GamePlus.isLogin(act));

		server.activationCodes.put("13800000000", "A1B2C3");
		click(dialog, "gl_btn_activate");
		assertSignedIn("13800000000");
	}

	@Test
	public void demoChecksTheOrderItPaidAsUnpaid() throws Exception {
		Dialog dialog = openLogin(false);
		type(dialog, "gl_edit_login_phone", "13800000000");
		type(dialog, "gl_edit_login_pw", "right-pw");
		click(dialog, "gl_btn_login_submit");
		assertSignedIn("13800000000");

		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		demo.findViewById(ResourceUtil.getId(demo, "gl_btn_pay")).performClick();
		waitFor(() -> shadowOf(demo).peekNextStartedActivity() != null);
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(demo).getNextStartedActivity()).setup().get();
		button((ViewGroup) pay.getWindow().getDecorView(), "确认支付").performClick();
		waitFor(() -> demo.lastOrderId != null);

		demo.findViewById(ResourceUtil.getId(demo, "gl_btn_check_order")).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckPayOrderStatusDialog);
		assertEquals("0", server.orders.get(demo.lastOrderId));
		click(ShadowDialog.getLatestDialog(), "gl_pay_check_order_status_return_game_btn_id");
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("订单状态 -10869604"));

		server.orders.put(demo.lastOrderId, "1"); // paid: only a test may say so
		demo.findViewById(ResourceUtil.getId(demo, "gl_btn_check_order")).performClick();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("订单状态 0"));
	}

	@Test
	public void accountAppThatNeverAnswersWhileTheUserIsAwayEndsInTheLoginDialogOnReturn() throws Exception {
		PackageInfo accountApp = new PackageInfo();
		accountApp.packageName = "com.sdo.sdaccountkey";
		accountApp.versionCode = 101;
		shadowOf(act.getPackageManager()).installPackage(accountApp);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(accountApp.packageName, "Main"); // the user is in the other app
		shadowOf((ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		server.clientConfig.addProperty("gapp_enable", 1);
		try {
			GHome.getInstance().destroy(act);
			GHome.getInstance().initialize(act, "G23", callback);
			waitFor(() -> results.size() == 1);
			results.clear();
			GHome.getInstance().login(act, callback);
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
			Dialog progress = ShadowDialog.getLatestDialog();
			Thread.sleep(6000); // the five seconds the SDK waits for the account app's answer
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(progress.isShowing());

			task.topActivity = act.getComponentName(); // the user comes back
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof GLoginDialog);
			assertFalse(progress.isShowing());
			Dialog login = ShadowDialog.getLatestDialog();
			login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			waitFor(() -> !login.isShowing());
		} finally {
			server.clientConfig.remove("gapp_enable");
		}
	}

	@Test
	public void roleReportWithoutDataIsAnsweredOnce() throws Exception {
		GHome.getInstance().doExtend(act, 1003, new HashMap<String, String>(), callback);
		waitFor(() -> !results.isEmpty());
		assertEquals(1, results.size());
	}

	void assertSignedIn(String phone) throws Exception {
		waitFor(() -> !results.isEmpty());
		assertEquals(0, results.get(0)[0]);
		@SuppressWarnings("unchecked")
		Map<String, String> data = (Map<String, String>) results.get(0)[1];
		assertEquals(phone, data.get("phone").replace("+86-", ""));
		assertTrue(data.get("ticket").startsWith("ST-"));
		assertTrue(GamePlus.isLogin(act));
	}

	/** A shown choice box (not the 请稍候 progress box, which is an AlertDialog too). */
	static boolean choiceShown() {
		Dialog d = ShadowDialog.getLatestDialog();
		Button b = d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE) : null;
		return b != null && b.getVisibility() == View.VISIBLE;
	}

	static void click(Dialog dialog, String id) {
		dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id)).performClick();
	}

	static Button button(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
				return (Button) v;
			}
			Button b = v instanceof ViewGroup ? button((ViewGroup) v, text) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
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
