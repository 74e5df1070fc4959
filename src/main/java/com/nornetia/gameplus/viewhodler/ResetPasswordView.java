/*
 * Runs the dialog screen where a phone number gets an SMS code and then registers or resets its
 * password. initDataAndSetLiscener finds the widgets, routes their clicks to onClick and, when
 * ifperformClick is set, clicks the get-code button at once. getsmsCode sends the request, and its
 * callback turns each result code into a toast, a button state or the upcode flow. resetPassword
 * then sends LoginInputPasswordView.phoneNum with the typed password and code and hands the result
 * to signInWith. The static flags are shared by every instance and choose which server call is
 * made.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_requestSmsCodeCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.GeneralModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.PhoneSendMessageUtil;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordView extends ViewHodler implements View.OnClickListener {
	private static final String TYPE_RESET = "2"; // short message usage, to reset password
	private static final String TYPE_GUEST_UPGRADE = "3"; // guest upgrade
	/**
	 * Static and shared: while false, getsmsCode and resetPassword use the register calls; while
	 * true, they use the reset calls.
	 */
	public static boolean isregistered = false;
	public static String upcode = "";
	public static String smsCenter = "";
	/**
	 * When true, opening the screen fires a code request through the get-code button's click
	 * handler.
	 */
	public static boolean ifperformClick=true;

	/**
	 * Reasons that the SMS callback passes to getUpcode.
	 */
	private static final int TYPE_CANNOT_RECEIVE_MSG = 1;
	private static final int TYPE_MSG_CHANNEL_CLOSE = 2;
	private static final int TYPE_TEMP_UNABLE_TOGET = 3;

	/**
	 * Static cache that getlayoutId overwrites on each call, so it holds the layout for the last
	 * orientation checked.
	 */
	private static int layoutId;

	/**
	 * Value loaded into getCodeTime when a request starts; while getCodeTime is above zero,
	 * getsmsCode refuses a new request.
	 */
	private final int CODE_TIME_MAX = 60;
	int getCodeTime = 0;

	private Button mCloseButton;
	private Button mResetPw;
	private EditText mPassword;
	private EditText mCode;

	/**
	 * When false, getsmsCode sends no SMS request and goes straight to getUpcode.
	 */
	public static boolean ifNeedCheckSimType = true;
	TextView mSimCodeSendMessage;
	Button mGetCode;
	private TextView mcannotGetMsg;

	private ResetPasswordView(Activity act, int layoutId2,
			LoginCallback callback, GLoginDialog dialog) {
		super(act, layoutId2, callback, dialog);
	}

	/**
	 * Resolves the layout for the current orientation before the private constructor hands it to
	 * the superclass.
	 */
	public ResetPasswordView(Activity context, GLoginDialog mydialog,
			LoginCallback callback) {
		this(context, getlayoutId(context), callback, mydialog);
		this.mydialog = mydialog;
	}

	/**
	 * Picks the portrait layout when Assembly.isPortrait is set and the landscape one otherwise.
	 */
	public static int getlayoutId(Activity act2) {
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act2,
					"gl_login_reset_password_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act2, "gl_login_reset_password");
		}
		return layoutId;
	}

	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		// Cached in the static field at every setup, so the value can change between openings of
		// the screen.
		smsCenter = GamePlus.getSmsCenter();
		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_btn_close"));
		mCloseButton.setOnClickListener(this);

		mCode = (EditText) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_edit_login_code"));
		mCode.setText("");
		mPassword = (EditText) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_edit_login_pw"));
		mPassword.setText("");
		mcannotGetMsg = (TextView) mydialog.findViewById(ResourceUtil.getId(
				myact, "gl_btn_cannot_getmsg"));
		// The cannot-receive link only works when an SMS center is known; otherwise it is hidden,
		// and INVISIBLE keeps its space in the layout.
		if (GamePlus.getSmsCenter() != null) {
			mcannotGetMsg.setOnClickListener(this);
		} else {
			mcannotGetMsg.setVisibility(View.INVISIBLE);
		}

		mResetPw = (Button) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_btn_login_reset_password"));
		mResetPw.setOnClickListener(this);

		mSimCodeSendMessage = (TextView) mydialog.findViewById(ResourceUtil
				.getId(myact, "gl_text_sendcode_message"));
		mGetCode = (Button) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_btn_login_getcode"));
		mGetCode.setTextColor(0xffDD2026);
		mGetCode.setOnClickListener(this);
		// performClick runs onClick on the get-code button, so the first code request goes out
		// while the screen is still being set up.
		if(ifperformClick){
			mGetCode.performClick();
		}
		
	}

	public void onClick(View v) {
		// Each id is resolved again by name on every click and then compared with the clicked
		// view's id.
		int btnId = v.getId();
		if (btnId == ResourceUtil.getId(myact, "gl_btn_close")) { // back to previous view
			gobackView();
		} else if (btnId == ResourceUtil.getId(myact, "gl_btn_login_getcode")) { // get verification code
			getsmsCode(ifNeedCheckSimType);
		} else if (btnId == ResourceUtil.getId(myact,
				"gl_btn_login_reset_password")) { // reset password
				resetPassword(); // reset password
			
		} else if (btnId == ResourceUtil.getId(myact, "gl_btn_cannot_getmsg")) {
			showCannotGetMsgBox();
		}
	}

	// get verification code
	public void getsmsCode(boolean ifneedCheck) {
		// The static flag, not the parameter, decides this branch; the parameter is only passed on
		// to getUpcode.
		if (ifNeedCheckSimType) {
			// refuse repeated requests while the countdown is still running
			if (getCodeTime > 0) {
				ToastUtil.showMessage(myact, "请不要频繁请求");
				return;
			}
			// Set before the request is sent, so a second tap made before the reply arrives is
			// already refused.
			getCodeTime = CODE_TIME_MAX;
			my_requestSmsCodeCallback cb = new my_requestSmsCodeCallback() {

				@Override
				public void callback(Map<?, ?> map) {
					if (map != null && map.get("code") != null) {
						// Any code other than "0" is a failure; code "18" also resets the secure
						// key before the failure is reported.
						if (!"0".equals(map.get("code"))) {
							if ("18".equals(map.get("code"))) {
								GamePlus.resetSecureKey();
							}
							// The SIM type is only printed to the log and does not affect the
							// branch.
							int simtype=PhoneSendMessageUtil.checkgPhoneType(myact);
							System.out.println("simtype==  "+simtype+" code ===  "+map.get("code"));
							// These codes also start the upcode flow, while the error report below
							// still runs for every non-zero code.
							if ("-10264039".equals(map.get("code"))) {
								getUpcode(TYPE_MSG_CHANNEL_CLOSE, ifneedCheck);
							} else if ("-10264022".equals(map.get("code"))) {
								getUpcode(TYPE_CANNOT_RECEIVE_MSG, ifneedCheck);
							} else if("1022".equals(map.get("code"))||"1023".equals(map.get("code"))||"1024".equals(map.get("code"))){
								getUpcode(TYPE_TEMP_UNABLE_TOGET, ifneedCheck);
							}
							// The code must parse as an int, or Integer.valueOf throws; a missing
							// server message is passed to ErrorCodeUtil as an empty string.
							doToastAndCallback(Integer.valueOf(map.get("code")
									.toString()), ErrorCodeUtil
									.getMessageByErrorCode(map.get("code")
											.toString(), map.get("message") == null ? ""
											: map.get("message").toString()),
									new HashMap<String, String>());
							getCodeTime = 0;
							UpdateGetcode();
						} else {
							// The payload is decrypted with Config.RANDOM_KEY; if decryption
							// throws, retData stays empty and the binding result is checked for
							// null.
							String data = (String) map.get("data");
							String retData = "";
							try {
								retData = DESUtil.des3decrypt(data,
										Config.RANDOM_KEY);
							} catch (Exception e) {
								e.printStackTrace();
							}
							GeneralModel mgm = JsonUtils.bindData(retData,
									GeneralModel.class);
							if (mgm == null) {
								doToastAndCallback(Integer.valueOf(map.get(
										"code").toString()), ErrorCodeUtil
										.getMessageByErrorCode(
												String.valueOf(map.get("code")),
												"请求数据错误"),
										new HashMap<String, String>());
								getCodeTime = 0;
								GetCodeTimeout();
								return;
							}
							// Result "1" is the only refusal: it shows the server message and
							// releases the counter; "0" and every other value mark the code as
							// sent.
							if ("0".equals(mgm.getResult())) {
								MessageHasSend();
							
							} else if ("1".equals(mgm.getResult())) {
								doToastAndCallback(Integer.valueOf(map.get(
										"code").toString()), ErrorCodeUtil
										.getMessageByErrorCode(
												String.valueOf(map.get("code")),
												mgm.getMessage()),
										new HashMap<String, String>());
								getCodeTime = 0;
								UpdateGetcode();
							} else {
								MessageHasSend();
							}
						}
					} else {
						// A null map or a missing code counts as a network timeout, and
						// GetCodeTimeout enables the button again.
						doToastAndCallback(Integer.valueOf("-10869601"), ErrorCodeUtil
								.getMessageByErrorCode(
										"-10869601", "网络超时，请稍候再试"),
								new HashMap<String, String>());
						getCodeTime = 0;
						GetCodeTimeout();
					}
				}
			};
			// Runs before the request, so the button shows the countdown value and is disabled
			// while the reply is pending.
			UpdateGetcode();
			if (!isregistered) {
				System.out.println("register");
				GamePlus.my_requestRegisterSmsCode(myact, cb,
						LoginInputPasswordView.phoneNum);
			} else {
				if(GLoginDialog.update &&!isregistered){
					System.out.println("update");
					GamePlus.my_requestSmsCode(myact, cb,
							LoginInputPasswordView.phoneNum, TYPE_GUEST_UPGRADE);
				}else{
					System.out.println("reset");

					// Every path for a registered number reaches this call with TYPE_RESET.
					GamePlus.my_requestSmsCode(myact, cb,
							LoginInputPasswordView.phoneNum, TYPE_RESET);

				}
				
			}
		} else {
			getUpcode(TYPE_CANNOT_RECEIVE_MSG, false);
		}

	}

	private void showCannotGetMsgBox() {
		getUpcode(TYPE_CANNOT_RECEIVE_MSG, true);
	}

	/**
	 * Tells the dialog message 0 and requests an upcode with type "2" for the stored phone number;
	 * a reply code of -100 moves to the set-password view.
	 */
	public void getUpcode(final int type, final boolean ifneedCheck) {
		LoginCallback ccb = new LoginCallback() {

			@Override
			public void callback(int code, String message,
					Map<String, String> extraData) {
				if (code == -100) {
					switchViews("VIEW_TAG_SETPASSWORD_AND_ENTERGAME");
				}

			}
		};
		mydialog.sendMessage(0);
		GamePlus.my_guestgetUpcode(myact, ccb, "2",
				LoginInputPasswordView.phoneNum);
	}

	/**
	 * Does nothing when the dialog is hidden; otherwise it shows getCodeTime on the button and
	 * disables it on the UI thread.
	 */
	final void UpdateGetcode() {
		if (!mydialog.isShowing()) {
			return;
		}
		myact.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mGetCode.setText("" + getCodeTime);
				mGetCode.setEnabled(false);
			}
		});
	}

	/**
	 * Always enables the button again with its request label, whether or not the dialog is
	 * showing.
	 */
	final void GetCodeTimeout() {
		myact.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mGetCode.setText("请求短信");
				mGetCode.setEnabled(true);
			}
		});
	}

	/**
	 * Shows the code-sent notice and hides the cannot-receive link.
	 */
	final void MessageHasSend() {
		myact.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mSimCodeSendMessage.setVisibility(View.VISIBLE);
				mcannotGetMsg.setVisibility(View.INVISIBLE);
			}
		});
	}

	private void resetPassword() {
		String password = mPassword.getText().toString().trim();
		String code = mCode.getText().toString().trim();

		// The password is checked before the code, so only one missing-field toast is shown for
		// each tap.
		if (StringUtils.isNull(password)) {
			ToastUtil.showMessage(myact, "请输入新密码！");
		} else if (StringUtils.isNull(code)) {
			ToastUtil.showMessage(myact, "请输入验证码！");
		} else {
			// Guards against a second submission: while the dialog's processingFlag is true,
			// another tap returns without a request.
			if (mydialog.processingFlag == true)
				return;
			mydialog.processingFlag = true;
			// Unregistered numbers are registered with the typed password and code; for registered
			// numbers the dialog is first told message 0 and then a reset is requested.
			if(!isregistered){
				LoginCallback cc = new LoginCallback() {
					@Override
					public void callback(int code, String message,
							Map<String, String> extraData) {
						signInWith(code, message, extraData);
					}
				};
				GamePlus.my_register(myact, cc,LoginInputPasswordView.phoneNum, password,code);
			}else{
					mydialog.sendMessage(0);
					LoginCallback cc = new LoginCallback() {

						@Override
						public void callback(int code, String message,
								Map<String, String> extraData) {
							signInWith(code, message, extraData);
						}
					};
					GamePlus.my_resetPassword(myact,cc, LoginInputPasswordView.phoneNum, password, code);
			}
		}
	}

	/**
	 * Fills the code field; it does nothing before setup has found the field or when the code is
	 * null.
	 */
	public void setsmsCode(String code) {
		if (mCode != null && code != null) {
			mCode.setText(code);
		}
	}

	/**
	 * Starts a one-step login whose result is not used.
	 */
	public void hasOtherPhoneSend(final Activity myact) {

		LoginCallback c = new LoginCallback() {
			public void callback(final int code, final String message,
					final Map<String, String> data) {

			}
		};

		GamePlus.my_oneStepLogin(myact, c, "1");
		// The dialog is told message 0 after the request has been issued, unlike getUpcode, which
		// tells it first.
		mydialog.sendMessage(0);

	}
}
