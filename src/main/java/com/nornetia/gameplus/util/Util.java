/*
 * Drives the SDK's login flows and holds helpers for progress dialogs, serialized file caches,
 * time comparison and incoming SMS. autoLogin picks the third-party ticket path or the cached
 * userid/autokey path. Either path may send a request through GamePlus, whose callback decrypts
 * the data with DESUtil, binds a LoginInfoModel and ends in AutoLoginSuccess, the activation
 * screen, or autoLoginFailure, which opens LoginUI. The static myProcessingFlag is set when a
 * request starts and cleared by removeProgress, so a second request cannot start while one is
 * pending. checkToken is an instance method that reports to a Handler with what values 2 and 3
 * instead of a LoginCallback.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.view.KeyEvent;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.CheckGAppInstalledCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_autoLoginCallback;
import com.nornetia.gameplus.callback.my_checkTokenCallback;
import com.nornetia.gameplus.callback.my_loginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.impl.LoginUI;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.model.SubLoginInfoModel;
import com.nornetia.gameplus.model.ThirdLoginInfoModel;
import com.nornetia.gameplus.viewhodler.SelectLoginModeView;
import com.nornetia.gameplus.viewhodler.ShowBox;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class Util {

	public static final String LOGIN_SUCCESS = "login_success";
	public static List<Activity> activityList = new ArrayList<Activity>();
	/**
	 * Single shared dialog used by showProgressDialog and removeProgressDialog; it is separate
	 * from the per-request dialogs that showProgress and removeProgress handle.
	 */
	static ProgressDialog progressDialog;

	public static void showProgressDialog(Activity activity, String title, String message) {
		// A new dialog is created only when none is on screen, so repeated calls while one shows
		// keep the first title and message; the dialog is indeterminate and the user cannot cancel
		// it.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = ProgressDialog.show(activity, title, message, true, false);
		}
	}

	public static void removeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the reference lets the next showProgressDialog build a fresh dialog instead
			// of testing a dismissed one.
			progressDialog = null;
		}
	}
	public static final int LOGIN_CODE = 100;
	
	/**
	 * Returns the index of the first entry whose subname equals the last login name stored by
	 * GamePlus, or -1 when none matches or the list is empty; a stored name equal to the third
	 * entry's subname gives 2.
	 */
	public static int CheckLastLoginSubName(Context context,List<SubLoginInfoModel> list) {
		String lastLoginName = GamePlus.getLastLoginName(context);
		for (int i = 0; i < list.size(); i++) {
			if(lastLoginName.equals(list.get(i).getSubname())){
				return i;
			}
		}
		return -1;
	}

	private static void ThirdLogin(final Activity activity,
			final LoginCallback callback) {
		// With no ticket this falls back to the login screen; with a matching or empty cached
		// userid it logs in directly; otherwise it first asks the user to confirm switching
		// accounts.
		String lastUserId = GamePlus.getLoginInfo(activity).getUserid();
		final ThirdLoginInfoModel thirdLoginInfoModel = GamePlus.getThirdLoginInfoModel();
		if (thirdLoginInfoModel.thirdTicket != null) {
			// An empty cached userid means no earlier account, so there is nothing to replace and
			// no confirmation is asked.
			if (thirdLoginInfoModel.thirdUserId.equals(lastUserId)
					|| lastUserId.equals("")) {
				doThirdLogin(activity, callback, thirdLoginInfoModel);
			}else {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ShowBox.showUI(activity,
								"您正在切换账号登陆游戏", "您正在使用另一账号登录游戏\n原有账号将会被注销，所有未保存的游戏\n进度将会丢失，是否继续？",
								"继续登陆", "取消登陆", new LoginCallback() {
									
									@Override
									public void callback(int code, String message,
											Map<String, String> data) {
										// Code 0 continues with the third-party login and -100
										// falls back to the login screen; any other code does
										// nothing here.
										if (code==0) {
											doThirdLogin(activity, callback, thirdLoginInfoModel);
										}else if(code==-100){
											autoLoginFailure(activity, callback);
										}
									}
								},2);
						
					}
				});
			}
		} else {
			autoLoginFailure(activity, callback);
			return;
		}

	}

	/**
	 * Sends the third-party ticket and type to GamePlus.my_thirdlogin behind a non-cancelable wait
	 * dialog; the callback ends in success, the activation screen, or an error report followed by
	 * the login screen.
	 */
	static void doThirdLogin(final Activity activity,
			final LoginCallback callback,
			final ThirdLoginInfoModel thirdLoginInfoModel) {
		// Drops the call while another login request is pending; only removeProgress, run at the
		// end of a response callback, clears the flag.
		if (myProcessingFlag) {
			return;
		}
		myProcessingFlag = true;
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(ResourceUtil.getStringId(activity,"gl_waitting")));
		dialog.setCancelable(false);
		my_loginCallback thirdloginCallback = new my_loginCallback() {
			@Override
			public void callback(Map<?, ?> map) {
				// 判断有没有收到服务器数据
				if (map != null && map.get("code") != null) {

					// Any code other than "0" is reported as a failure; the code is parsed with
					// Integer.valueOf, so it must be numeric text, and the server's message is
					// passed to ErrorCodeUtil with it.
					if (!"0".equals(map.get("code"))) {
						// Code 18 also resets the secure key through GamePlus before the error is
						// reported.
						if("18".equals(map.get("code"))){
							GamePlus.resetSecureKey();
						}
						doToastAndCallback(activity, Integer.valueOf(map.get("code").toString()),
								ErrorCodeUtil.getMessageByErrorCode(
										map.get("code").toString(),
										map.get("message").toString()),
								new HashMap<String, String>(), callback);
						// After the caller hears the error, the login screen still opens so the
						// user can choose another way in.
						autoLoginFailure(activity, callback);
					} else {
						String data = (String) map.get("data");
						String result = "";
						try {
							// If decryption throws, the exception is only printed and result stays
							// empty, and that empty text is what gets bound below.
							result = DESUtil.des3decrypt(data,
									Config.RANDOM_KEY);
						} catch (Exception e) {
							e.printStackTrace();
						}
						LoginInfoModel obj = JsonUtils.bindData(result,
								LoginInfoModel.class);
						if (obj == null) {
							doToastAndCallback(
									activity,
									Integer.valueOf("-10869601"),
									ErrorCodeUtil.getMessageByErrorCode(
											"-10869601", "请求数据错误"),
									new HashMap<String, String>(), callback);
							autoLoginFailure(activity, callback);
						} else if ("1".equals(obj.getResult())) {
							doToastAndCallback(activity, Integer.valueOf("-10869615"),
									ErrorCodeUtil.getMessageByErrorCode(
											"-10869615", obj.getMessage()),
											new HashMap<String, String>(), callback);
							autoLoginFailure(activity, callback);
						} else {
							// The phone number from the third-party info is copied into the model
							// before it is saved, so the stored login carries it.
							obj.setPhone(thirdLoginInfoModel.phoneNum);

							String value = JsonUtils.getValue(result,
									"activation");
							// When activation is "1" the user goes to the activation screen
							// instead of finishing the login, and the caller's callback is handed
							// to that screen.
							if ("1".equals(value)) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										LoginUI.showActivateUI(activity,
												callback);
									}
								});

							} else {
								AutoLoginSuccess(activity, callback, obj);
							}
						}
					}
					
				} else {
					doToastAndCallback(activity, Integer.valueOf("-10869601"),
							ErrorCodeUtil.getMessageByErrorCode("-10869601",
									"网络超时，请稍候再试。"), new HashMap<String, String>(),
							callback);
					autoLoginFailure(activity, callback);
				}
				// Runs after every branch, errors included, so the dialog closes and
				// myProcessingFlag is reset for the next attempt.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						removeProgress(dialog);	
					}
				});
			}
		};
		showProgress(dialog);
		GamePlus.my_thirdlogin(activity, thirdloginCallback,
				thirdLoginInfoModel.thirdTicket,
				thirdLoginInfoModel.thirdType);
	}

	/**
	 * True from the start of a login request until removeProgress runs; while it is true,
	 * doThirdLogin and AutoLogin return at once without calling back.
	 */
	private static boolean myProcessingFlag = false;

	/**
	 * A pending third-party login model takes priority over the cached userid and autokey.
	 */
	public static void autoLogin(final Activity activity,
			final boolean autoLoginFlag, LoginCallback callback) {
		if (GamePlus.getThirdLoginInfoModel() == null) {
			AutoLogin(activity, autoLoginFlag, callback);
		} else {
			ThirdLogin(activity, callback);
		}

	}

	static void AutoLogin(final Activity activity, final boolean autoLoginFlag,
			final LoginCallback callback) {
		// 读取缓存的登录信息
		LoginInfoModel loginInfoModelCach = GamePlus.getLoginInfo(activity);
		String userid = loginInfoModelCach.getUserid();
		String autoKey = loginInfoModelCach.getAutokey();
		final String phone = loginInfoModelCach.getPhone();
		// With auto-login off or no cached userid or autokey there is nothing to send, so the
		// login screen opens at once; this check comes before the pending-request check.
		if (!autoLoginFlag || StringUtils.isNull(userid)
				|| StringUtils.isNull(autoKey)) {
			autoLoginFailure(activity, callback);
			return;
		}
		// 防止重复提交
		if (myProcessingFlag) {
			return;
		}
		myProcessingFlag = true;
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(ResourceUtil.getStringId(activity,"gl_waitting")));
		dialog.setCancelable(false);

		my_autoLoginCallback autologincallback = new my_autoLoginCallback() {

			@Override
			public void callback(Map<String, String> map) {
				// A null map means no response: the user can pick another login method (code 0,
				// which opens the login screen) or retry, which calls AutoLogin again with the
				// same arguments.
				if (map==null) {
					ShowBox.showUI(activity,
							"网络链接失败", "尝试链接服务器超时，请稍后重试。",
							"其他登录方式", "重试", new LoginCallback() {
								
								@Override
								public void callback(final int code, String message,
										Map<String, String> data) {
									activity.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											if (code==0) {
												autoLoginFailure(activity, callback);
											}else {
												AutoLogin(activity, autoLoginFlag, callback);
											}
										}
									});
									
								}
							},2);
					
				}
				// 判断有没有收到服务器数据
				else if (map.get("code") == null) {
					
					// A response without a code is reported as a timeout with a fixed error code
					// and message, and then the login screen opens.
					doToastAndCallback(activity, Integer.valueOf("-10869601"),
							ErrorCodeUtil.getMessageByErrorCode("-10869601",
									"网络超时，请稍候再试。"), new HashMap<String, String>(),
							callback);
					autoLoginFailure(activity, callback);
					
				} else if (!"0".equals(map.get("code"))) {
					if("18".equals(map.get("code"))){
						GamePlus.resetSecureKey();
					}
					doToastAndCallback(activity, Integer.valueOf(map.get("code").toString()),
							ErrorCodeUtil.getMessageByErrorCode(
									map.get("code").toString(),
									map.get("message").toString()),
							new HashMap<String, String>(), callback);
					autoLoginFailure(activity, callback);
				} else {
					// On code "0" the data field holds the login model encrypted with
					// Config.RANDOM_KEY, decoded the same way as in doThirdLogin.
					String data = map.get("data");
					String result = "";
					try {
						result = DESUtil.des3decrypt(data, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
					}

					LoginInfoModel obj = JsonUtils.bindData(result,
							LoginInfoModel.class);
					if (obj == null) {
						doToastAndCallback(
								activity,
								Integer.valueOf("-10869601"),
								ErrorCodeUtil.getMessageByErrorCode(
										"-10869601", "请求数据错误"),
								new HashMap<String, String>(), callback);
						autoLoginFailure(activity, callback);

					} else {
						if ("1".equals(obj.getResult())) {
							doToastAndCallback(activity, Integer.valueOf("-10869615"),
									ErrorCodeUtil.getMessageByErrorCode(
											"-10869615", obj.getMessage()),
											new HashMap<String, String>(), callback);
							autoLoginFailure(activity, callback);
						} else {
							// The phone from the cached login info replaces whatever the decrypted
							// model carries, so the saved login keeps the same number.
							obj.setPhone(phone);

							String value = JsonUtils.getValue(result,
									"activation");
							if ("1".equals(value)) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										LoginUI.showActivateUI(activity,
												callback);
									}
								});

							} else {
								AutoLoginSuccess(activity, callback, obj);
							}
						}

					}

				}
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						removeProgress(dialog);	
					}
				});
			}
		};
		showProgress(dialog);
		GamePlus.my_autoLogin(activity, autologincallback, userid, autoKey);
	}

	/**
	 * Shows errorMsg with a display type that ErrorCodeUtil picks from the code, then reports
	 * code, message and data to the callback on the UI thread; with a null callback only the
	 * message is shown.
	 */
	static void doToastAndCallback(final Activity activity,final int errorCode,final String errorMsg, final Map<String, String> data,
			final LoginCallback callback) {

		AlertAndToastUtil.showMessage(activity, errorMsg,
				ErrorCodeUtil.getTypeByErrorCode(String.valueOf(errorCode)));

		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (callback != null)
					callback.callback(errorCode,errorMsg, data);
			}
		});
	}

	/**
	 * Any exception from show is printed and swallowed, so callers still send their request; the
	 * key listener returns true only for the search key, consuming it while the dialog is up, and
	 * every other key gets default handling.
	 */
	protected static void showProgress(ProgressDialog dialog) {
		try {
			dialog.show();
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH) {
						return true;
					}
					return false;
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected static void removeProgress(ProgressDialog dialog) {
		try {
			// The flag is reset before dismiss, so it is cleared even if dismiss throws.
			myProcessingFlag = false;
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void autoLoginFailure(final Activity activity,
			final LoginCallback callback) {
		// On the UI thread, clears the third-party login model so the next autoLogin takes the
		// cached path, then opens LoginUI, checking for the helper app first when the config asks
		// for it.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GamePlus.setThirdLoginInfoModel(null);
				CheckGAppInstalledCallback ghomecallback = new CheckGAppInstalledCallback() {
					
					@Override
					public void callback(int code, String message,
							String ghomeTicket, String ghomePhoneNum) {
						System.out.println("code ==   " + code);
						// Code 0 from the check enables the helper-app option and keeps its ticket
						// and phone in SelectLoginModeView statics; any other code disables it,
						// and in both cases the login screen opens afterwards.
						switch (code) {
						case 0:
							Assembly.showGAPPEnable = 1;
							SelectLoginModeView.ghomePhoneNum = ghomePhoneNum;
							SelectLoginModeView.ghomeTicket =  ghomeTicket;
							break;

						default:
							Assembly.showGAPPEnable = 0;
							break;
						}
						LoginUI.showUI(activity, callback);
						
					}
				}; 
				
				// forceGAPPDIABLE overrides showGAPPEnable; when the check is skipped, both
				// remaining branches open the same login screen.
				if (Assembly.showGAPPEnable == 1 && Assembly.forceGAPPDIABLE != true) {
					CheckGPlusAPPInstalled.registerReceiverAndGetTicket(activity, ghomecallback);
				} else if (Assembly.accountAppLogin_enable == 1) {
					LoginUI.showUI(activity, callback);
				} else {
					LoginUI.showUI(activity, callback);
				}
			}

		});
	}

	static void AutoLoginSuccess(final Activity activity,
			final LoginCallback callback, final LoginInfoModel obj) {
		// Clearing the third-party model on success means a later autoLogin will not reuse the
		// same ticket.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GamePlus.setThirdLoginInfoModel(null);
				AutoLoginSuccessCallBack(activity, callback, obj);
				System.out.println("登录成功！！！！！！！！！！！！！！！！！！");
			}
		});
	}

	/**
	 * Builds the success map with keys phone, userid and ticket, stores the model through GamePlus
	 * before notifying, and reports code 0 with an empty message; null values from the model go
	 * into the map as they are.
	 */
	static void AutoLoginSuccessCallBack(Activity activity, LoginCallback callback,
			LoginInfoModel obj) {
		Map<String, String> map = new HashMap<String, String>();
		String telphone = obj.getPhone();
		String skey = obj.getTicket();
		String userid = obj.getUserid();
		map.put("phone", telphone);
		map.put("userid", userid);
		map.put("ticket", skey);
		GamePlus.setLoginInfo(activity, obj);
		if (callback != null) {
			System.out.println("logintrace ticket present: " + (map.get("ticket") != null));
			callback.callback(0, "", map);
		}

	}

	/**
	 * Returns the first run of consecutive digits in content, or "" if there is none. For "code
	 * 4821 ok", start becomes 5 at '4' and end becomes 9 at the following space, giving "4821";
	 * for "abc123" end stays -1, so the run reaches the end and "123" is returned.
	 */
	public static String getValidationNum(String content) {
		String notNumber = "";
		int start = -1;
		int end = -1;
		for (int i = 0; i < content.length(); i++) {
			Character c = content.charAt(i);
			if (isNumeric(c) && start < 0) {
				start = i;
			}
			// end is set only once, at the first non-digit after the run starts, so any later
			// digit runs are ignored.
			if (!isNumeric(c) && start >= 0 && end < 0) {

				end = i;
			}
		}
		if (start >= 0) {

			notNumber = content.substring(start, end >= 0 ? end : content.length());
		}

		return notNumber;

	}

	/**
	 * Shared format for DateCompare; both inputs must be in this year-month-day hour:minute:second
	 * form or parsing fails.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Checks the saved token with GamePlus.my_checkToken and reports to handler: what 2 when the
	 * token is valid or a fallback auto-login refreshed it, and what 3 on any failure, after a
	 * toast. As an instance method it needs a Util object.
	 */
	protected void checkToken(final Activity activity,
			final Handler handler) {

		// 取用户保存的相关登录信息
		LoginInfoModel loginInfo = GamePlus.getLoginInfo(activity);
		String userid = loginInfo.getUserid();
		String autokey = loginInfo.getAutokey();
		// userid and autokey are read before the async call and captured for the fallback
		// auto-login below.
		if (GamePlus.isLogin(activity)) {

			// 开始异步登录
			my_checkTokenCallback logincallback = new my_checkTokenCallback() {

				@Override
				public void callback(Map<String, String> map) {
					// 判断有没有收到服务器数据
					if (map == null || map.get("code") == null) {
						// 服务器返回空，提示网络不通。
						ToastUtil.showMessage(activity, "网络超时，请稍候再试。");
						sendMessage(3, handler);
						return;
					}

					// 登录失败：(错误码:xxxx)||xxxx
					if (!"0".equals(map.get("code"))) {
						ToastUtil.showMessage(activity, "" + map.get("message"));
						sendMessage(3, handler);
					} else {
						String data = map.get("data");
						String userStatus = JsonUtils.getValue(data, "status");
						// A status other than "1" resets the secure key and falls back to
						// auto-login with the saved userid and autokey; without them the user is
						// asked to log in and 3 is sent.
						if (!"1".equals(userStatus)) {
							GamePlus.resetSecureKey();
							if (StringUtils.isNull(userid)
									|| StringUtils.isNull(autokey)) {
								ToastUtil
										.showMessage(activity, "请您先登录。");
								sendMessage(3, handler);
								return;
							}
							// 状态不可用，尝试自动登录。
							my_autoLoginCallback autologincallback = new my_autoLoginCallback() {

								@Override
								public void callback(Map<String, String> map) {
									// 判断有没有收到服务器数据
									if (map == null || map.get("code") == null) {
										// 服务器返回空，提示网络不通。
										ToastUtil.showMessage(activity,
												"网络超时，请稍候再试。");
										sendMessage(3, handler);

										return;
									}

									// 登录失败：(错误码:xxxx)||xxxx
									if (!"0".equals(map.get("code"))) {
										ToastUtil.showMessage(activity,
												"" + map.get("message"));
										sendMessage(3, handler);

									} else {

										String data = map.get("data");
										String result = "";
										try {
											result = DESUtil.des3decrypt(data,
													Config.RANDOM_KEY);
										} catch (Exception e) {
											e.printStackTrace();
										}

										LoginInfoModel obj = JsonUtils
												.bindData(result,
														LoginInfoModel.class);

										if (obj == null) {

											ToastUtil.showMessage(activity,
													"请求数据错误");
											sendMessage(3, handler);

										} else {
											if ("1".equals(obj.getResult())) {
												ToastUtil.showMessage(activity,
														"" + obj.getMessage());
												sendMessage(3, handler);
											} else {
												// The phone comes from the gl_phone shared
												// preference, defaulting to "", rather than from the
												// cached login model.
												String userphone = SharedPreferencesUtil
														.getSharedPreferencesValue(
																activity,
																"gl_phone", "");
												obj.setPhone(userphone);
												// 存储当前用户登录信息
												GamePlus.setLoginInfo(activity,
														obj);
												sendMessage(2, handler);
											}

										}

									}
								}
							};
							GamePlus.my_autoLogin(activity, autologincallback,
									userid, autokey);
						} else {

							sendMessage(2, handler);
						}
					}
				}

			};
			GamePlus.my_checkToken(activity, logincallback);

		} else {
			ToastUtil.showMessage(activity, "请您先登录。");
			sendMessage(3, handler);
		}

	}

	/**
	 * obtainMessage takes a Message from the handler's pool with what already set; the handler's
	 * own looper decides which thread handles it.
	 */
	final void sendMessage(int msgWhat, Handler handler) {
		Message msg = handler.obtainMessage(msgWhat);
		handler.sendMessage(msg);
	}

	/**
	 * A one-character string matches "[0-9]*" only when it is an ASCII digit from 0 to 9, so other
	 * Unicode digits count as non-digits.
	 */
	private static boolean isNumeric(Character str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(String.valueOf(str)).matches();
	}

	/**
	 * Acts only on the SMS_RECEIVED broadcast: each PDU in the "pdus" extra becomes an SmsMessage,
	 * and the sender and body of every message are written to LogDebugger.
	 */
	public static void handsmsReceive(Context context, Intent intent) {
		if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Object[] objs = (Object[]) bundle.get("pdus");
				SmsMessage[] smsMsgs = new SmsMessage[objs.length];
				for (int i = 0; i < objs.length; i++) {
					smsMsgs[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
				}
				for (SmsMessage msg : smsMsgs) {
					String message = msg.getDisplayMessageBody();
					if (!StringUtils.isNull(message)&&(message.indexOf("盛大游戏") > -1|| message.indexOf("盛大网络") > -1 )) {

						int startPosition = message.indexOf("验证码");
						int endPosition = startPosition + "验证码".length();

					}
					String phonenumber = msg.getDisplayOriginatingAddress();
					LogDebugger.println("来信号码：" + phonenumber
							+ "\n短信内容：" + msg.getDisplayMessageBody());
				}
			}
		}
	}

	/**
	 * Save object to file
	 * 
	 * @param context
	 * @param object
	 * @param cachename
	 */
	public static boolean saveObject(Context context, Object object,
			String cachename) {
		// Writes object with Java serialization into an app-private file named cachename,
		// replacing earlier content; returns true only when write and flush both succeed, so an
		// object that is not Serializable gives false.
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = context.openFileOutput(cachename, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			oos.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// These closes run on both paths; if opening failed, the streams are null and the
			// resulting exceptions are swallowed.
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * Open object from file
	 * 
	 * @param context
	 * @param cachename
	 */
	public static Object readObject(Context context, String cachename) {
		// Returns null when the file is absent, cannot be read, or holds an incompatible class, so
		// callers must cast and null-check the result.
		Object cacheObj = null;
		if (isExistDataCache(context, cachename)) {// 文件存在
			FileInputStream fis = null;
			ObjectInputStream ois = null;
			try {
				fis = context.openFileInput(cachename);
				ois = new ObjectInputStream(fis);
				cacheObj = ois.readObject();
			} catch (FileNotFoundException e) {
			} catch (Exception e) {
				e.printStackTrace();
				// 反序列化失败 - 删除缓存文件
				if (e instanceof InvalidClassException) {
					File data = context.getFileStreamPath(cachename);
					data.delete();
				}
			} finally {
				try {
					ois.close();
				} catch (Exception e) {
				}
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		return cacheObj;
	}

	/**
	 * Open object from the error code asset
	 * 
	 * @param context
	 * @param cachename
	 */
	public static Object readObjectFromResource(Context context,
			String cachename) {
		InputStream fis = null;
		ObjectInputStream ois = null;
		try {
			// The stream opens the asset named by Config.errorCode_filename; cachename is used
			// only to pick which private file to delete on a class mismatch.
			fis = context.getAssets().open(Config.errorCode_filename);
			ois = new ObjectInputStream(fis);
			return ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();

			// 反序列化失败 - 删除缓存文件
			if (e instanceof InvalidClassException) {
				File data = context.getFileStreamPath(cachename);
				data.delete();
			}
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * 判断缓存数据是否存在
	 * 
	 * @param cachefile
	 * @return
	 */
	public static boolean isExistDataCache(Context context, String cachefile) {
		boolean exist = false;
		// Looks in the app's private files directory, the same place openFileOutput writes, which
		// is why readObject uses it before opening the file.
		File data = context.getFileStreamPath(cachefile);
		if (data.exists()) {
			exist = true;
		}
		return exist;
	}

	public static boolean isExistSDCard(Context context, String cachefile) {
		boolean exist = false;
		File data = context.getFilesDir();
		if (data.exists()) {
			exist = true;
		}
		return exist;
	}

	/**
	 * Returns true when the two times differ by less than four whole minutes: the millisecond gap
	 * is divided by 60000 with truncation before abs, so 3 min 59 s gives 3 and true, while 4 min
	 * gives 4 and false. A string that cannot be parsed is printed and gives false.
	 */
	public static boolean DateCompare(String datecomparestr,String nowdatestr){
		boolean compareresult = false;
		try {
			Date nowdate = sdf.parse(datecomparestr);
			Date parsedDate = sdf.parse(nowdatestr);
			System.out.println(Math.abs(nowdate.getTime()-parsedDate.getTime()));
			if(Math.abs((nowdate.getTime()-parsedDate.getTime())/(1000*60))<4){
				compareresult = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
		return compareresult;
	}

	public static   void saveFileFromBytes(String content,String filePath) {    
		// getBytes uses the platform default charset; the file at filePath is created or
		// overwritten, and closing the buffered stream also closes the file stream beneath it.
		byte[] bfile = content.getBytes();
	    BufferedOutputStream stream = null;    
	    File file = null;    
	    try {    
	     file = new File(filePath);    
	     FileOutputStream fstream = new FileOutputStream(file); 
	     stream = new BufferedOutputStream(fstream);   
	     stream.write(bfile);    
	    } catch (Exception e) {     
	    e.printStackTrace();    
	    } finally {          
	    if (stream != null) {    
	     try {      
	     stream.close();     
	     } catch (IOException e1) {    
	     e1.printStackTrace();     
	     }    
	    }    
	    }    
	   }    
	
	/**
	 * 27 entries: a leading entry that is not a Latin letter at index 0, then A to Z at indices 1
	 * to 26.
	 */
	public static String[] mAlphabetList = { "热", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };

}
