/*
 * Adapts the GamePlus calls to the IGHomeApi interface as one lazily created instance: each
 * operation posts its GamePlus call to the activity's UI thread and reports the outcome through
 * the inherited doCallback helpers. initialize must succeed first. It fetches the remote app
 * configuration, pushes its flags into GamePlus and Assembly, and only then sets initFlag, which
 * login checks. The static flags initFlag, isFullScreen, isPortrait and hasLoginView are shared by
 * all calls, and hasLoginView stops a second login view from opening while one is showing. Both
 * pay overloads register the WeChat pay handler before paying and call its destroy in the result
 * callback.
 */
package com.quararex.ghome.sdk;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.GlobalCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.util.AgreementUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.quararex.ghome.sdk.common.GHomeApiBase;
import com.quararex.ghome.sdk.common.IGHomeApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** 
 * <b>类描述</b><br/> 将GamePlus封装为GHome接口
 */
public final class GHome extends GHomeApiBase {

	/**
	 * Created by getInstance on first use and reused afterwards.
	 */
	private static GHome instance;
	/**
	 * Activity of the most recent login call, kept so onNewIntent can start login again with it.
	 */
	private Activity act;

	/**
	 * Set only after the configuration callback has applied every setting, and cleared by destroy;
	 * login refuses to run while it is false.
	 */
	static boolean initFlag = false;
	static boolean isFullScreen = false;
	/**
	 * True only when the configuration's orientation value is 2; passed to the login and guest
	 * upgrade views.
	 */
	static boolean isPortrait = false;
	
	/**
	 * Taken from the thirdLogin intent extra each time onNewIntent runs.
	 */
	public static boolean isThirdLogin = false;
	
	/**
	 * Set when the login view opens and cleared when login ends with code 0 or -100, or when the
	 * global callback reports code -10869624.
	 */
	static boolean hasLoginView = false;

	/**
	 * Callback of the most recent login call, reused by onNewIntent.
	 */
	private IGHomeApi.Callback loginCallback;
	
	/**
	 * Market code sent with the configuration and error code requests and returned by
	 * getChannelCode.
	 */
	private static final String CHANNEL_MARKET_CODE = "A1";

	public static GHome getInstance() {
		if (instance == null)
			instance = new GHome();
		return instance;
	}

	@Override
	public void initialize(final Activity activity, final String gameId,
			final IGHomeApi.Callback callback) {
		LogDebugger.println("GHome.initialize() -> gameId=" + gameId);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A repeated initialize answers at once through doCallback with 0 and empty
				// strings, without fetching the configuration again.
				if (initFlag) {// 已初始化
					doCallback(activity, callback, 0, "", new HashMap<String, String>());
					return;
				}
				try {
					// 初始化，必须
					GamePlus.setSdkVersion(Version.VERSION);// 设置SDK版本
					// GamePlus is initialized with the game id before the configuration request
					// below is made.
					GamePlus.my_initGame(activity, gameId);

					// 获得游戏信息
					GamePlus.my_getAppConfiguration(activity, CHANNEL_MARKET_CODE, new ConfigurationCallback() {
								@Override
								public void callback(int resultCode,String msg, String data) {
									try {
										LogDebugger.println("GHome.initialize() -> data=" + data);
										// Malformed configuration data throws JSONException, which
										// is reported as an initialization failure with code
										// -10869610.
										JSONObject json = new JSONObject(data);
										// Missing keys fall back to defaults: the feature flags to
										// 0 (off), orientation to 1, the account app strings to
										// empty, and agreementVersion to 1.0.0.
										int log = json.optInt("log_enable", 0);
										int fullScreen = json.optInt("full_screen", 0);
										int allow_screen = json.optInt("orientation", 1);
										int guest = json.optInt("guest_enable", 0);
										int adBanner = json.optInt("adBanner_enable", 0);	//banner广告开启-- 1:开 0:关
										int showGAPP = json.optInt("gapp_enable", 0);	//盒子开启-- 1:开 0:关
										int aliFastPay = json.optInt("aliFastPay_enable");	//开启支付宝快速支付  --默认为0关闭  1开启
										int needGetCode = json.optInt("needGetCode", 0);	//游戏获取错误码   1：开启，  0：不开启
										
										int smsLogin = json.optInt("smsLogin_enable", 0);	//SMS登录
										int debugMode = json.optInt("debug_enable", 0);	//debug模式
										int accountAppLogin = json.optInt("accountAppLogin_enable", 0);	//账户app登录开关 1：开启，0：关闭
										String accountAppPackageName = json.optString("accountAppPackageName", "");	//账户app包名
										String accountAppDownloadUrl = json.optString("accountAppDownloadUrl", "");	//账户app下载地址
										String agreementVersion = json.optString("agreementVersion", "1.0.0");	//协议版本号
										
										isFullScreen = false;
										// Any orientation other than 2, including the default 1,
										// leaves isPortrait false.
										isPortrait = (allow_screen == 2);
										GamePlus.setLogEnabled(log == 1);
										
										LogDebugger.print("gameId = " + gameId + " CHANNEL_MARKET_CODE = " + CHANNEL_MARKET_CODE + " data=" + data );
										// Each of these switches is on only when its value is
										// exactly 1.
										GamePlus.setGuestSubLoginEnable(guest == 1);// 游客升级

										GamePlus.setaliFastPay(aliFastPay == 1);//开启支付宝快速支付
										
										//SMS登录
										Assembly.smsLogin_enable = smsLogin;
										
										//盒子
										Assembly.showGAPPEnable = showGAPP;
										
										//账户app登录
										Assembly.accountAppLogin_enable = accountAppLogin;
										Assembly.accountAppPackageName = accountAppPackageName;
										Assembly.accountAppDownloadUrl = accountAppDownloadUrl;
										
										// 协议版本号
										Assembly.agreementVersion = agreementVersion;
										
										// smsCenterNo and loadWaitTime are applied only when the
										// key is present.
										if (json.has("smsCenterNo"))	//短信中心号码
										{
											String smsCenterNo = json.optString("smsCenterNo", "");
											GamePlus.setSmsCenter(activity, smsCenterNo);
										}
										
										if (json.has("loadWaitTime")) {
											String loadTime = json.optString("loadWaitTime", "");
											// A non-numeric value such as "abc" throws here, is
											// printed, and skips setLoadWaitTime while the rest of
											// initialization continues.
											try{
												GamePlus.setLoadWaitTime(Integer.parseInt(loadTime));
											}catch(Exception e) {
												e.printStackTrace();
											}
										}
										// Unlike the other flags, any nonzero adBanner value turns
										// the banner on.
										Assembly.adBannerEnable = adBanner != 0;
										
										//debugMode=1时，使用测试通道的消息前缀
										if (debugMode == 1) {
											// Without debug mode these three prefixes keep
											// whatever values GamePlus already holds.
											GamePlus.MSG_PROFIX = "GT_";
											GamePlus.MSG_RESETPASS = "GTP#";// 过滤密码重置
											GamePlus.MSG_GUESTUPDATE = "GTU#";
										}
										
										//游戏获取错误码   1：开启，  0：不开启
										GamePlus.my_getErrorCode(activity, gameId, CHANNEL_MARKET_CODE, needGetCode == 1);
										
										//强制用户更新协议
										if (AgreementUtil.isAgreementNeedUpdate(activity, Assembly.agreementVersion))
									    {
											GamePlus.my_updateAgreement(activity);
									    }

										// Set before the global callback is registered and before
										// success is reported, so a login made from the success
										// callback passes the initFlag check.
										initFlag = true;
										// Reacts only to code -10869624: it clears hasLoginView so
										// a new login view may open, then calls the initialize
										// callback with 1 and empty strings.
										GamePlus.my_setGlobalCallback(new GlobalCallback() {
											@Override
											public void callback(Map<?, ?> params) {
												if ("-10869624".equals(params.get("code"))) 
												{
													hasLoginView=false;
													doCallback(activity, callback, 1, "", new HashMap<String, String>());
												}
											}
										});
										// The success path and both failure paths pass 1 as the
										// first value and differ in the code argument: 0 on
										// success, -10869610 on failure.
										doCallback(activity, callback, 1, "初始化成功", "",0,"初始化成功", new HashMap<String, String>());
									} catch (JSONException e) {
										e.printStackTrace();
										doToastAndCallback(activity, callback, 1, "初始化失败:"+e.getMessage(), "",-10869610,"初始化失败", new HashMap<String, String>());
									}
								}
							});

				} catch (Exception e) {
					// Exceptions thrown while setting up GamePlus or sending the request are
					// reported like JSON errors, with a toast and code -10869610.
					e.printStackTrace();
					doToastAndCallback(activity, callback, 1, "初始化失败:"+e.getMessage(), "",-10869610,"初始化失败", new HashMap<String, String>());
				}
			}
		});
	}

	@Override
	public void destroy(final Activity activity) {
		LogDebugger.println("GHome.destroy()");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only initFlag is reset, so the next initialize fetches and applies the
				// configuration again.
				initFlag = false;
				LogDebugger.println("GHome.destroy() -> end");
			}
		});
	}

	@Override
	public void login(final Activity act, final IGHomeApi.Callback loginCallback) {
		LogDebugger.println("GHome.login()");
		this.act = act;
		// Both arguments are stored before the initFlag check, so even a rejected login is what
		// onNewIntent will retry.
		this.loginCallback = loginCallback;
		// Before initialize has finished, login fails at once with -10869611.
		if (!initFlag) {
			doCallback(act, loginCallback, Integer.valueOf("-10869611"), "没有初始化", new HashMap<String, String>());
		} else {
			// While a view is open, a further login call is only logged, and its callback is not
			// called by the open view.
			if (hasLoginView)
				LogDebugger.println("login view existed");
			else 
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Set before the view opens so that login calls arriving in the meantime
						// are ignored.
						hasLoginView = true;
						GamePlus.my_loginView(act,
								new LoginCallback() {//登录回调
									@Override
									public void callback(int code,String message, Map<String, String> data) {
										// Only codes 0 and -100 end the login; other codes are not
										// forwarded and leave hasLoginView set.
										if(code == 0 || code == -100)
										{
											hasLoginView=false;
											doCallback(act, loginCallback, 2,
													message, "",code,message, data);
										}
									}
								}, isFullScreen, isPortrait);
					}
				});
		}
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		LogDebugger.println("GHome.onNewIntent()");
		// A missing extra reads as false, and no login is started.
		isThirdLogin = intent.getBooleanExtra("thirdLogin", false);
		// Repeats login with the activity and callback of the last login call; nothing happens if
		// login was never called.
		if(isThirdLogin && act != null) {
			login(act, loginCallback);
		}
	}

	@Override
	public void logout(final Activity activity, final IGHomeApi.Callback callback) {
		LogDebugger.println("GHome.logout()");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//注销
				GamePlus.my_logout(activity, new LogoutCallback() {
					@Override
					public void callback(int code,String message, Map<String, String> data) {
						//注销结果回调
						doCallback(activity, callback, 4, message, "",code,message, data);
					}
				});
			}
		});
	}

	//按商品充值
	@Override
	public void pay(final Activity activity, final String orderId,
			final String areaId, final String productId, final String extend,
			final IGHomeApi.Callback callback) {
		// Registers the shared handler as the pay activity listener before paying, so a WeChat pay
		// result can reach it.
		GHomeWXPayHandler.getInstance().handle();
		LogDebugger.println("GHome.pay() ->orderId=" + orderId + " areaId="
				+ areaId + " productId=" + productId + " extend=" + extend);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GamePlus.my_payInGameProduct(activity, orderId, areaId,
						productId, extend, new PayCallback() {//充值回调
							@Override
							public void callback(int code, String message,
									Map<String, String> data) {//充值结果回调
								doCallback(activity, callback, 3, message, "",code,message, data);
								// The handler's destroy runs only after the result has been passed
								// to the caller.
								GHomeWXPayHandler.getInstance().destroy();
							}
						});
			}
		});
	}

	//按金额充值
	@Override
	public void pay(final Activity activity, final String orderId,
			final String areaId, final String itemName, final String money,
			final String extend, final IGHomeApi.Callback callback) {
		// Same handler registration and teardown as the product pay overload.
		GHomeWXPayHandler.getInstance().handle();
		LogDebugger.println("GHome.pay() ->orderId=" + orderId + " areaId="
				+ areaId + " itemName=" + itemName + " money=" + money
				+ " extend=" + extend);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GamePlus.my_payInGameMoney(activity, orderId, areaId, itemName,
						money, extend, new PayCallback() {
							@Override
							public void callback(int code, String message,
									Map<String, String> data) {
								doCallback(activity, callback, 3, message, "",code,message, data);
								GHomeWXPayHandler.getInstance().destroy();
							}
						});
			}
		});
	}

	/**
	 * 用于一些扩展功能
	 * @param command 1006：设置渠道代码，1009：游客升级
	 * @param param：HashMap<String,String>
	 * @param callback
	 */
	@Override
	public void doExtend(final Activity activity, int command, Map<String, String> param,
			final IGHomeApi.Callback callback) {
		LogDebugger.println("GHome.doExtend() ->command=" + command + " params=" + param);
		// The base implementation runs first with no callback, and this method then reports the
		// result itself.
		super.doExtend(activity, command, param, null);
		Map<String,String> extendResult = new HashMap<String,String>();
		// The command is echoed back so the caller can match the result; for example, 1006 gives
		// doExtendRequestCommand "1006".
		extendResult.put("doExtendRequestCommand", String.valueOf(command));
		if(command == 1006){		//游戏渠道代码对应SDK渠道代码
			if (param == null) {
				doCallback(activity, callback, Integer.valueOf("-10869612"),
						ErrorCodeUtil.getMessageByErrorCode("-10869612", "参数错误"),
						new HashMap<String, String>());
			} else {
				// A map without marketCode passes null to setMarketCode and still reports success.
				String marketCode = param.get("marketCode");
				GamePlus.setMarketCode(marketCode);
				doCallback(activity, callback, Integer.valueOf("0"),
						ErrorCodeUtil.getMessageByErrorCode("0","操作成功"),
						extendResult);
			}
		} else if (command == 1009) {//游客升级（注册）
			GamePlus.my_guestUpgradeView(activity, new LoginCallback() {
				@Override
				public void callback(int code, String message,
						Map<String, String> data) {
					System.out.println("MyLoginCallback code " + code);
					// A success with null data calls back nothing; other codes get their message
					// through ErrorCodeUtil, with the GamePlus message as the fallback.
					if (code == 0) {
						if (data != null) {
							// 升级成功的 回调
							doCallback(activity, callback, Integer.valueOf("0"),
									ErrorCodeUtil.getMessageByErrorCode("0","升级成功"),
									data);
						}
					} else {
						doCallback(activity, callback, code,
								ErrorCodeUtil.getMessageByErrorCode(String.valueOf(code),message),
								data);
					}
				}

			}, isFullScreen, isPortrait);
		} else {
			// Every other command reports -10869613 together with the echoed command.
			doCallback(activity, callback, Integer.valueOf("-10869613"),
					ErrorCodeUtil.getMessageByErrorCode("-10869613","暂不支持"),
					extendResult);
		}
	}

	/**
	 * 提供渠道名称代码（用于区分渠道）
	 */
	@Override
	public String getChannelCode() {
		return CHANNEL_MARKET_CODE;//游戏渠道代码
	}

}
