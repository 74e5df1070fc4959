/*
 * Runs the password-login page of a login dialog. It binds the dialog's widgets and fills the
 * phone field from the static phoneNum, which other pages also read and write. Each click goes to
 * password login, one-step SMS login, country-code choice, register or lost password, the
 * agreement, or back. Password login checks the phone text, calls GamePlus.my_login, then decrypts
 * the reply with Config.RANDOM_KEY and either opens the activation page or calls successLogin.
 * One-step login checks the network, then does a handshake, then sends an SMS, and
 * onstepLoginResult is then called with the send result. Every path shown that leaves the page
 * removes the rotating ad-banner task from mHandler.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_adInfoCallback;
import com.nornetia.gameplus.callback.my_checkNetworkStatusCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_loginCallback;
import com.nornetia.gameplus.callback.my_oneStepLoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.AdInfoModel;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.AgreementUtil;
import com.nornetia.gameplus.util.AlertAndToastUtil;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.MD5Util;
import com.nornetia.gameplus.util.PhoneSendMessageUtil;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginInputPasswordView extends ViewHodler implements View.OnClickListener {
	/**
	 * Last layout resource id chosen by getlayoutId; it is static, so it holds whichever
	 * orientation was resolved most recently.
	 */
	private static int layoutId;
	private EditText mPhone;
	private EditText mPassword;
	private TextView mRegisterNext;
	private TextView mLostPassword;
	private Button mLogin;
	private Button mOneStepRegister;
	private LinearLayout mSelectCountryCode;
	private TextView mCountryCode;
	private Button mCloseButton;
	private TextView mOneStepRegistertext;
	private RelativeLayout agreementRelative;
	/**
	 * Shared with other pages: after a password login it holds "countryCode-number", e.g.
	 * "+86-13800000000", but RegisterOrLostPassword stores the bare field text here.
	 */
	public static String phoneNum = "";
	public static String phoneNumPart = "";
	/**
	 * Either empty or "#" plus the text after the split in the phone field; it is appended to
	 * phoneNum to form the login account.
	 */
	public static String subAccount = "";
	private TextView agreementtextview;
	private TextView mLoginMessage;
	LoginInfoModel mLoginInfo;
	//mark adInfo
	AdInfoModel mAdInfoCur;
	List<AdInfoModel> mAdInfoList;
	/**
	 * Display time of each ad in seconds, in the same order as mAdInfoList.
	 */
	int[] periodArray;
	TextView adInfoView;
	/**
	 * Posts the ad rotation onto the main looper of myact, so the banner text is changed on the UI
	 * thread.
	 */
	Handler mHandler = new Handler(myact.getMainLooper());
	Runnable task;
	/**
	 * Position of the next ad to show; the rotation task wraps it back to 0 after the last ad.
	 */
	int index = 0;

	private LoginInputPasswordView(Activity context, int layoutId,
			LoginCallback callback, GLoginDialog mydialog) {
		super(context, layoutId, callback, mydialog);
	}

	/**
	 * Picks the portrait or landscape layout before the base class inflates it, then keeps the
	 * dialog reference.
	 */
	public LoginInputPasswordView(Activity context, GLoginDialog mydialog,
			LoginCallback callback) {
		this(context, getlayoutId(context), callback, mydialog);
		this.mydialog = mydialog;
	}

	/**
	 * Chooses the layout by the Assembly.isPortrait flag and stores it in the static layoutId
	 * before returning it.
	 */
	public static int getlayoutId(Activity context) {
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(context,
					"gl_login_password_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(context, "gl_login_password");

		}
		return layoutId;
	}

	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
	
		// Widgets are looked up by resource name through ResourceUtil, so a renamed layout id
		// makes the lookup fail at runtime instead of at compile time.
		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mSelectCountryCode = (LinearLayout) mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_phone_countrycode"));
		mCountryCode = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_login_phone_countrycode"));
		mPhone = (EditText) mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_phone"));
		mPassword = (EditText) mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_pw"));
		mRegisterNext = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_next_register"));
		mLostPassword = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_lost_pw"));
		mLogin = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_submit"));
		mOneStepRegister = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_onestep_register"));
		mLoginMessage = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_login_message"));
		mOneStepRegistertext= (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_onestep_register"));
		agreementRelative = (RelativeLayout) mydialog.findViewById(ResourceUtil.getId(myact, "agreementrelativeLayout"));	
		agreementtextview = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_agreement"));
		agreementtextview.setOnClickListener(this);
		
		mCloseButton.setOnClickListener(this);
		mCountryCode.setOnClickListener(this);
		mSelectCountryCode.setOnClickListener(this);
		mRegisterNext.setOnClickListener(this);
		mLostPassword.setOnClickListener(this);
		mLogin.setOnClickListener(this);
		mOneStepRegister.setOnClickListener(this);
		
		//获取注册输入的用户名密码
		if(mPhone != null){
			// Keeps a stored number only when it is a valid mainland number. For "+86-13800000000"
			// the prefix before "-" is "+86" and the 11 characters after it are shown. For
			// "+1-5551234" the field is cleared. A value without "-" at index above 0 must be 11
			// characters, and the current country code must be "+86".
			if(phoneNum.indexOf("-")>0){
				if(phoneNum != null && phoneNum.substring(0, phoneNum.indexOf("-")).equals("+86") 
						&& phoneNum.substring(phoneNum.indexOf("-")+1, phoneNum.length()).length()==11){			
				mPhone.setText(phoneNum.substring(phoneNum.indexOf("-")+1, phoneNum.length()));
				}else{
					mPhone.setText("");
				}
			}else{
				if(CountryCodeView.countryCode != null && CountryCodeView.countryCode.equals("+86") 
						&& phoneNum.length()==11){					
					mPhone.setText((phoneNum.substring(phoneNum.length()-11, phoneNum.length())));
				}else{
					mPhone.setText("");
				}
			}
			
		}
		//如果没有短信功能就去掉相应的控件
		if (mOneStepRegister != null) {
			// The one-step button and its label are hidden when SMS login is switched off or no
			// SMS center is known; the agreement row is shown in both cases.
			if (Assembly.smsLogin_enable == 0
					|| GamePlus.getSmsCenter() == null) {
				mOneStepRegister.setVisibility(View.GONE);
				mOneStepRegistertext.setVisibility(View.GONE);
				agreementRelative.setVisibility(View.VISIBLE);
			}else {
				mOneStepRegister.setVisibility(View.VISIBLE);
				mOneStepRegistertext.setVisibility(View.VISIBLE);
				agreementRelative.setVisibility(View.VISIBLE);
				
			}
		}
		
		if(mCountryCode != null){
			// Falls back to tempCountryCode when no country code has been chosen yet.
			if(CountryCodeView.countryCode != null){
				mCountryCode.setText(CountryCodeView.countryCode);
			}else{
				mCountryCode.setText(CountryCodeView.tempCountryCode);
			}
		}
		
		//获取广告文本
		if(Assembly.adBannerEnable){
			// The ad list arrives asynchronously; the banner only starts when the list is
			// non-empty.
			GamePlus.my_getAdInfo(myact, "storm", new my_adInfoCallback() {
				
				@Override
				public void callback(List<AdInfoModel> list) {
					if(list != null && list.size()>0){
						mAdInfoList = list;
						initAdInfoView();	
					}
				}
			});
		}
		
		
	}
	
	/**
	 * Parses each ad's duration with Integer.valueOf, so a non-numeric duration throws here. The
	 * task shows the ad at index, reschedules itself after that ad's duration, and advances the
	 * index. With durations 5 and 3, ad 0 shows for 5 s, ad 1 for 3 s, then ad 0 again. The first
	 * run is posted with no delay.
	 */
	final void initAdInfoView(){
		
		int[] periodArray = new int[mAdInfoList.size()];
		for(int i=0;i<mAdInfoList.size();i++){
			periodArray[i] = Integer.valueOf(mAdInfoList.get(i).getDuration());
		}
		
		
		adInfoView = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_adInfoView"));
		this.periodArray = periodArray;
		this.task = new Runnable(){
			@Override
			public void run(){
			     mAdInfoCur = mAdInfoList.get(index);
			     adInfoView.setText(mAdInfoCur.getAdtext());
			     int delay = periodArray[index]*1000;
			     if(index >= mAdInfoList.size()- 1)
			    	 index = 0;
			     else
			    	 index++;
			     mHandler.postDelayed(this, delay);   
			}
		};
		
		mHandler.postDelayed(task, 0);
		
		adInfoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The link opens the ad that is on screen at the time of the click, through an
				// ACTION_VIEW intent on its URL.
				if(mAdInfoCur != null){
					Intent intent= new Intent(Intent.ACTION_VIEW);       
					Uri  content_url = Uri.parse(mAdInfoCur.getUrl());
					intent.setData(content_url);       
					myact.startActivity(intent);
				}
			}
		});
		
	}

	@Override
	public void onClick(View view) { 

		// Ids come from ResourceUtil at runtime rather than from constants, so the click is
		// dispatched with an if-chain instead of a switch.
		int id = view.getId();
		
		if (id == ResourceUtil.getId(myact, "gl_edit_login_phone_countrycode") || id == ResourceUtil.getId(myact, "gl_login_phone_countrycode")) {
			
			selectCountryCodeView();

		}else if (id == ResourceUtil.getId(myact, "gl_btn_login_submit")) {//登陆按钮
			
			loginFromPassword();
			
		} else if (id == ResourceUtil.getId(myact, "gl_btn_close")) { //跳回到登录选择窗口
			
			// Goes back to the login choice page, then stops the ad rotation so it does not keep
			// posting after the page is gone.
			gobackView();
			
			//关闭广告任务列表
			if(task != null)
				mHandler.removeCallbacks(task);
			
		} else if (id == ResourceUtil.getId(myact, "gl_btn_onestep_register")) { //一键登陆按钮
				
			oneStepLogin();
			
		}else if (id == ResourceUtil.getId(myact, "gl_btn_login_next_register")||id == ResourceUtil.getId(myact, "gl_btn_login_lost_pw")) {
			RegisterOrLostPassword(id); //跳转到注册或找回密码页面
		}else if (id == ResourceUtil.getId(myact, "gl_text_agreement")){
			showagreement();
		}

	}

	/**
	 * Splits the phone text with StringUtils.splitPond into one or two parts. Empty country code
	 * defaults to "+86", which needs exactly 11 characters; other codes need 6 to 15 digits.
	 * Example: "+86" and "13800000000#2" give phoneNum "+86-13800000000", subAccount "#2" and
	 * account "+86-13800000000#2".
	 */
	private void loginFromPassword() {
		String number = mPhone.getText().toString().trim();
		String countryCode = (mCountryCode.getText()).toString().trim();
		String[] phoneNumArray =  StringUtils.splitPond(number);
		if(StringUtils.isNull(countryCode)){
			countryCode = "+86";
		} 
		if (phoneNumArray.length > 2 || phoneNumArray.length == 0){
			ToastUtil.showMessage(myact, "请输入正确手机号码");
		} else if(countryCode.equals("+86")&&(StringUtils.isNULL(phoneNumArray[0])||phoneNumArray[0].length()!=11)){
			ToastUtil.showMessage(myact, "请输入正确手机号码");
		} else if (StringUtils.isNull(phoneNumArray[0]) || phoneNumArray[0].length() < 6 || phoneNumArray[0].length() > 15
				|| !StringUtils.isNumber(phoneNumArray[0])) {

			ToastUtil.showMessage(myact, "请输入正确手机号码");

		} else {

			String password = mPassword.getText().toString().trim();
			// 验证密码
			if (StringUtils.isNull(password)) {
				ToastUtil.showMessage(myact, "请输入密码！");
			}
			else{
				// The statics are updated before the request, so the parsed number is kept even if
				// the login fails.
				phoneNumPart = phoneNumArray[0];
				subAccount = "";
				if (phoneNumArray.length == 2 && phoneNumArray[1] != "") {
					subAccount = "#" + phoneNumArray[1];
				}
				phoneNum = countryCode+"-"+phoneNumArray[0];
				
				loginAccount(phoneNum + subAccount, password);
							
				
			}
		 }
	}
	
	
	private void selectCountryCodeView() {
		switchViews("VIEW_TAG_SELECT_COUNTRY_CODE");
		//关闭广告任务列表
		if(task != null)
			mHandler.removeCallbacks(task);
	}
	
	/**
	 * Marks a request as running and resets GamePlus.timeCount, which the one-step reply handler
	 * counts up. A non-zero error from the waiting dialog sends message 1 to the dialog and
	 * reports the error.
	 */
	public void InitWaitingDlg() {
		mydialog.processingFlag = true;
		GamePlus.timeCount = 0;
		mydialog.setIsWaitingDlg(true, new LoginCallback() {

			@Override
			public void callback(int error, String msg,
					Map<String, String> customInfo) {
				if (error != 0) {
					mydialog.sendMessage(1);
					doToastAndCallback(error, msg, new HashMap<String, String>());
					System.out.println("LoginInputPasswordView callback"+ msg);
				} else {
					System.out.println("LoginInputPasswordView callback " + msg);
				}
			}
		});
	}
	/***
	 * 一键登陆主方法
	 */
	private void oneStepLogin() {
		// Nothing happens while processingFlag is set; InitWaitingDlg sets it before the chain
		// starts.
		if (!mydialog.processingFlag) {// 保证快速点击只响应一次请求
			InitWaitingDlg();
			mydialog.sendMessage(0);

			GamePlus.my_checkNetworkStatus(myact,
					new my_checkNetworkStatusCallback() {
						@Override
						public void callback(Map<?, ?> map) {
							if (map != null && map.get("code") != null
									&& "0".equals(map.get("code"))) {
								GamePlus.my_handshake(myact,
										new my_handshakeCallback() {
											@Override
											public void callback(Map<String, String> map) {
												if (map != null
														&& map.get("code") != null
														&& "0".equals(map.get("code"))) {
													
													// SMS body is MSG_PROFIX, Config.TOKEN, "_", then
													// the first 16 characters of the lower-cased MD5 of
													// Config.RANDOM_KEY. It is sent to the SMS center,
													// and the send result comes back through
													// onstepLoginResult.
													String msg = GamePlus.MSG_PROFIX
															+ Config.TOKEN
															+ "_"
															+ MD5Util.md5(
																	Config.RANDOM_KEY)
																	.toLowerCase()
																	.subSequence(
																			0,
																			16);
													/****
													 * 发送短信
													 */
													PhoneSendMessageUtil.sendSimMessage(myact,
															GamePlus.getSmsCenter(),
															msg);

												} else {
													// Handshake failure is reported as error -10869623.
													mydialog.sendMessage(1);
													doToastAndCallback(
															-10869623,
															ErrorCodeUtil.getMessageByErrorCode("-10869623", ""),
															new HashMap<String, String>());
													System.out
															.println("一键登录，握手失败！");
												}

											}
										});

							} else {
								// A failed or missing network status code is reported as error
								// -10869628.
								mydialog.sendMessage(1);
								doToastAndCallback(-10869628,
										ErrorCodeUtil.getMessageByErrorCode("-10869628", ""),
										new HashMap<String, String>());
								System.out.println("一键登录，网络超时，请稍候再试！");
							}
						}
					});
		}
	}
	/***
	 * 登陆主方法
	 * @param account
	 * @param password
	 */
	private void loginAccount(String account, String password) {
		// processingFlag is set before the call so repeated taps start only one login. Message 0
		// goes to the dialog before the request and message 1 after any reply.
		if (!mydialog.processingFlag) {// 保证快速点击只响应一次请求
			mydialog.processingFlag = true;
			my_loginCallback loginCallback = new my_loginCallback() {

				@Override
				public void callback(Map<?, ?> map) {
					if (map != null && map.get("code") != null) {
						if ("0".equals(map.get("code"))) {
							// 成功登录返回data数据
							String data = (String) map.get("data");

							try {
								// If decryption throws, data becomes empty; a null result from
								// bindData is then reported as -10869602.
								data = DESUtil.des3decrypt(data,
										Config.RANDOM_KEY);

							} catch (Exception e) {

								data = "";
								e.printStackTrace();

							}
							mLoginInfo = JsonUtils.bindData(data,
									LoginInfoModel.class);

							if (mLoginInfo == null) {

								doToastAndCallback(-10869602, ErrorCodeUtil.getMessageByErrorCode("-10869602","请求数据错误"),
										new HashMap<String, String>());

							} else if ("1".equals(mLoginInfo.getResult())) {

								doToastAndCallback(-10869608, ErrorCodeUtil.getMessageByErrorCode("-10869608","登录失败"),
										new HashMap<String, String>());

							} else {
								// The stored phone is the full account string, including any "#"
								// sub-account.
								mLoginInfo.setPhone(account);
								// An "activation" value of "1" sends the user to the activation
								// page with this login info instead of finishing the login.
								if ("1".equals(JsonUtils.getValue(data, "activation"))) {
									ActivateView.mloginInfo = mLoginInfo;
									switchViews("VIEW_TAG_ACTIVE");
									//关闭广告任务列表
									if(task != null)
										mHandler.removeCallbacks(task);
								} else {
									//关闭广告任务列表
									if(task != null)
										mHandler.removeCallbacks(task);
									mydialog.successLogin(mLoginInfo);
								}
							}
							
						} else {
							// Server code "18" resets the secure key before the server's message
							// is shown.
							if ("18".equals(map.get("code"))) {

								GamePlus.resetSecureKey();
							}
							final String code = map.get("code").toString();
							final String message = map.get("message").toString();

							// The server message is shown on the UI thread, with the alert type
							// taken from the error code.
							myact.runOnUiThread(new Runnable() {
								public void run() {

									AlertAndToastUtil.showMessage(myact, message, ErrorCodeUtil.getTypeByErrorCode(String.valueOf(code)));

								}
							});

						}
					} else {

						// A reply with no map or no code is reported as a network timeout,
						// -10869601.
						doToastAndCallback(-10869601, ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"),
								new HashMap<String, String>());

					}

					mydialog.sendMessage(1);
					System.out.println("一键登录#####02");
				}
			};

			mydialog.sendMessage(0);

			GamePlus.my_login(myact, loginCallback, account, password);
		}
	}
	/***
	 * 一键登陆，短信发送后回调此方法
	 * @param context
	 * @param intent
	 * @param receiver
	 */
	public void onstepLoginResult(Context context, Intent intent,
			BroadcastReceiver receiver) {
		// Only SMS-sent broadcasts are handled. RESULT_OK asks the server for the one-step login
		// result; any other result code is reported as -10869621.
		if (intent.getAction().equals("SENT_SMS_ACTION")) {
			switch (receiver.getResultCode()) {
			case Activity.RESULT_OK:
				// 短信发送成功
				System.out.println("login 一键登录短信发送成功！");
				GamePlus.my_oneStepLogin(context, new my_oneStepLoginCallback() {

					@Override
					public void callback(Map<String, String> map) {
						// Counts each reply, including failures, for the log below.
						GamePlus.timeCount++;
						if (map != null && map.get("code") != null) {
							if ("0".equals(map.get("code"))) {
								// 成功登录返回data数据
								String data = map.get("data");

								try {
									data = DESUtil.des3decrypt(data,
											Config.RANDOM_KEY);

								} catch (Exception e) {

									data = "";
									e.printStackTrace();

								}

								// Decryption and result checks match loginAccount, but here result
								// "1" is reported as registration failure, -10869615.
								mLoginInfo = JsonUtils.bindData(data,
										LoginInfoModel.class);

								if (mLoginInfo == null) {
									doToastAndCallback(-10869602, ErrorCodeUtil.getMessageByErrorCode("-10869602","请求数据错误"),
											new HashMap<String, String>());

								} else if ("1".equals(mLoginInfo.getResult())) {

									doToastAndCallback(-10869615, ErrorCodeUtil.getMessageByErrorCode("-10869615","注册失败"),
											new HashMap<String, String>());

								} else {
									if ("1".equals(JsonUtils.getValue(data, "activation"))) {
										ActivateView.mloginInfo = mLoginInfo;
										switchViews("VIEW_TAG_ACTIVE");
										//关闭广告任务列表
										if(task != null)
											mHandler.removeCallbacks(task);
									} else {
										//关闭广告任务列表
										if(task != null)
											mHandler.removeCallbacks(task);
										mydialog.successLogin(mLoginInfo);
									}
								}
							} else {
								// Code "70" only fails if processingFlag is still set. If the flag
								// is clear, timeCount is reset and nothing is reported. If it is
								// set, needLoopsmsup is posted to GamePlus.mHandler after 2000 ms.
								if ("70".equals(map.get("code"))) {
									if (!mydialog.processingFlag) {
										GamePlus.timeCount = 0;
									} else {
										System.out
												.println("onstepLoginResult timecount="
														+ GamePlus.timeCount);
										android.os.Message msg = new android.os.Message();
										msg.what = GamePlus.needLoopsmsup;
										GamePlus.mHandler.sendMessageDelayed(
												msg, 2000);
									}
								} else {
									// Any other non-zero code sends message 1 to the dialog and
									// reports -10869615.
									mydialog.sendMessage(1);
									doToastAndCallback(-10869615, ErrorCodeUtil.getMessageByErrorCode("-10869615","注册失败"),
											new HashMap<String, String>());
								}

							}
						} else {
							System.out.println("onstepLoginResult 01 timecount="
									+ GamePlus.timeCount);
							doToastAndCallback(-10869601, ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"),
									new HashMap<String, String>());
						}

					}
				}, "1");

				break;
			default:

				mydialog.sendMessage(1);
				doToastAndCallback(-10869621, ErrorCodeUtil.getMessageByErrorCode("-10869621","发送短信失败"),
						new HashMap<String, String>());
				System.out.println("一键登录短信发送失败！");
				break;

			}
		}

	}
	/***
	 * 点击注册或忘记密码跳转
	 * @param id
	 */
	private void RegisterOrLostPassword(int id) {
		if (!GLoginDialog.update) {
			
			phoneNum = mPhone.getText().toString().trim();
			phoneNumPart= mPhone.getText().toString().trim();
			String CountryCode = (mCountryCode.getText()).toString().trim();
			
			if(StringUtils.isNull(CountryCode)){
				CountryCodeView.countryCode="+86";
			}else{
				CountryCodeView.countryCode=CountryCode;
			}
			
			// A "+86" number must be exactly 11 characters, otherwise it is cleared; for example
			// "1380000" is dropped.
			if(CountryCodeView.countryCode.equals("+86")&&(StringUtils.isNull(phoneNum) || phoneNum.length()!=11 )){
				phoneNum = "";
			}
			
			// Any number must be 6 to 15 digits with a non-empty code field; "+44" with
			// "7700900123" is kept.
			if (StringUtils.isNull(phoneNum) || phoneNum.length() < 6
					|| phoneNum.length() > 15 || StringUtils.isNull(CountryCode)
					|| !StringUtils.isNumber(phoneNum))
				phoneNum = "";
			
			//判断是忘记密码，还是注册
			if(id ==ResourceUtil.getId(myact, "gl_btn_login_next_register")){
				// The register and restpw flags tell the phone-input page which flow it is
				// serving.
				mydialog.register = true;
				mydialog.restpw = false;
			}else{
				mydialog.register = false;
				mydialog.restpw = true;
			}
			
			switchViews("VIEW_TAG_INPUT_PHONE");
			
			//关闭广告任务列表
			if(task != null)
				mHandler.removeCallbacks(task);
		} else {
			switchViews("VIEW_TAG_RESET");
			
			//关闭广告任务列表
			if(task != null)
				mHandler.removeCallbacks(task);
		}
	}
	
	private void showagreement(){
		// Builds an anonymous Dialog styled by "gl_dialog_agreement". Its onCreate loads the
		// agreement into a WebView through AgreementUtil, and the close button dismisses it.
		// Touches outside the dialog do not cancel it.
		new Dialog(myact,ResourceUtil.getStyleId(myact, "gl_dialog_agreement")){
      	  @Override
	        protected void onCreate(Bundle savedInstanceState) {
	            super.onCreate(savedInstanceState);
	            setContentView(ResourceUtil.getLayoutId(myact, "gl_login_agreement"));
	            Button closebutton = (Button) findViewById(ResourceUtil.getId(myact,"gl_button_close"));
	            WebView wv =(WebView)findViewById(ResourceUtil.getId(myact, "gl_web_agreement"));
	            AgreementUtil.invokeWebView(myact, wv);
	          
	            closebutton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dismiss();	
					}
				});
	            setCanceledOnTouchOutside(false);
	      }
		}.show();
	}


}
