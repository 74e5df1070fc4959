/*
 * Drives the guest account upgrade screen. On init it binds the dialog's widgets and at once
 * requests an SMS verification code for LoginInputPasswordView.phoneNum. The entered code is then
 * submitted with the stored guest id through GamePlus.verifySmsUpgrade. Some request errors, or a
 * tap on the cannot-receive label, switch to getUpcode instead. A sent-SMS broadcast runs
 * loopMessage and then a hasSendMsg handshake. getCodeTime gates repeat requests and sets the
 * get-code button's text, and initDataAndSetLiscener must run first because it binds every widget
 * the other methods use.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.nornetia.gameplus.util.LogIDUtil;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 游客账号升级：获取并输入短信验证码
 */
public class GuestGetCodeView extends ViewHodler implements View.OnClickListener{
	private Button mCloseButton;
	private TextView mCannotReceiveMsg;
	private Button mVerifySmsCode;
	private EditText mCode;
	/**
	 * Values for getUpcode's type, also kept in CurrentType; only 2 has its own branch there,
	 * while 1 and 3 both reset the get-code button.
	 */
	private static final int TYPE_MSG_CHANNEL_CLOSE = 2;
	private static final int TYPE_CANNOT_RECEIVE_MSG = 1;
	private static final int TYPE_TEMP_UNABLE_TOGET = 3;
	private static final String TYPE_RESET = "2";
	private static final String TYPE_GUEST_UPGRADE ="3";
	/**
	 * Static, so each getlayoutId call overwrites it for all instances.
	 */
	private static int layoutId;
	
	private final int CODE_TIME_MAX = 60;
	/**
	 * Nonzero blocks new code requests; it is set to 60 on a request or a confirmed send and
	 * cleared only by failure paths and GetCodeTimeout, never counted down here.
	 */
	int getCodeTime = 0;
	TextView mSimCodeSendMessage;
	Button mGetSmsCode;
	/**
	 * These statics are shared across instances; CurrentType keeps the last getUpcode type so
	 * retry boxes can repeat it.
	 */
	static int CurrentType;
	static String mSmsGuid;
	public static String mSmsCode;
	public static String smsCenter;
	public static boolean isregistered = false;
	public static int loopTime = GamePlus.LOOP_TIME_SEND_MSG_SELF;
	public static String upcode = "";
	private GuestGetCodeView(Activity act,
			int layoutId,LoginCallback lc ,GLoginDialog mydialog) {
		super(act, layoutId,lc,mydialog);
	}
	
	public GuestGetCodeView(Activity act, GLoginDialog mydialog,LoginCallback lc){
		this(act, getlayoutId(act), lc,mydialog);
		this.mydialog = mydialog;
	}
	
	public static int getlayoutId(Activity act){
		if(Assembly.isPortrait){
			layoutId =  ResourceUtil.getLayoutId(act, "gl_guest_account_smscode_portrait");
		}else{
			layoutId =  ResourceUtil.getLayoutId(act, "gl_guest_account_smscode");
		}
	     return layoutId;
	}
	/**
	 * 初始化view控件
	 */
	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		smsCenter = GamePlus.getSmsCenter();
		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mCloseButton.setOnClickListener(this);
		mCannotReceiveMsg = (TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_cannot_getmsg"));
		// The cannot-receive label is clickable only when an SMS center is known; otherwise it is
		// INVISIBLE, so it still takes its layout space.
		if(GamePlus.getSmsCenter() != null){
			mCannotReceiveMsg.setOnClickListener(this);
		}else{
			mCannotReceiveMsg.setVisibility(View.INVISIBLE);
		}
		mSimCodeSendMessage = (TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_sendcode_message"));
		mCode =  (EditText)mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_code"));
		if (mCode !=null) {
			mCode.setText("");
		}
		mGetSmsCode = (Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_account_getcode"));
		mGetSmsCode.setTextColor(0xffdd2026);
		mGetSmsCode.setOnClickListener(this);
		// performClick runs onClick, so a code request goes out as soon as the view initializes,
		// before the verify button is bound below.
		mGetSmsCode.performClick();
		
		 mVerifySmsCode = (Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_account_sms_verity"));
		 mVerifySmsCode.setOnClickListener(this);
	}
	/**
	 * 处理按钮点击监听
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(myact, "gl_btn_close")) {
			gobackView();
		} else if (id == ResourceUtil.getId(myact, "gl_btn_account_getcode")) {
			getsmsCode();
		} else if (id == ResourceUtil.getId(myact, "gl_btn_account_sms_verity")) {
			guestUpgrade();
		}else if (id == ResourceUtil.getId(myact, "gl_btn_cannot_getmsg")) {
			getUpcode(TYPE_CANNOT_RECEIVE_MSG);
		}
		
	}
	
	/**
	 * 获取短信验证码
	 */
	public void getsmsCode(){
		// Example: the first call sees 0, sets 60 and sends; a second tap before any reset sees 60
		// and only shows a toast.
		if (getCodeTime>0) {
			ToastUtil.showMessage(myact, "请不要频繁请求");
		}else {
			getCodeTime = CODE_TIME_MAX;
			my_requestSmsCodeCallback GetCodeCallback = new my_requestSmsCodeCallback() {
				
				@Override
				public void callback(Map<?, ?> data) {
					// A missing response or code is reported as -10869601 and leaves getCodeTime
					// at 60.
					if(data==null||data.get("code")==null){
						doToastAndCallback(-10869601, ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时，请稍候再试"), new HashMap<String, String>());
						return;
					}
					if (!"0".equals(data.get("code"))) {
						// Code 18 also resets the secure key, then goes on to the usual error
						// report.
						if ("18".equals(data.get("code"))) {
							GamePlus.resetSecureKey();
						}
						System.out.println("data.getcode ==  "+data.get("code"));
						
						// 根据错误码改为获取上行码
						if("-10264039".equals(data.get("code"))){
							getUpcode(TYPE_MSG_CHANNEL_CLOSE);
						}else if("-10264022".equals(data.get("code"))){
							getUpcode(TYPE_CANNOT_RECEIVE_MSG);
						}else if("1022".equals(data.get("code"))
								||"1023".equals(data.get("code"))
								||"1024".equals(data.get("code"))
								||"".equals(data.get("code"))){
							getUpcode(TYPE_TEMP_UNABLE_TOGET);
						}
						// An empty code becomes -10869601 so Integer.valueOf gets a number.
						String errCode = "".equals(data.get("code")) ? "-10869601" : data.get("code").toString();
						String errMsg = data.get("message") == null ? "" : data.get("message").toString();
						doToastAndCallback(Integer.valueOf(errCode), ErrorCodeUtil.getMessageByErrorCode(errCode, errMsg), new HashMap<String, String>());
						getCodeTime = 0;
						UpdateGetcode();
					}else { //查询请求成功
						String mdata = (String) data.get("data");
						String message = "";
						try {
							message = DESUtil.des3decrypt(mdata , Config.RANDOM_KEY);
						} catch (Exception e) {
							e.printStackTrace();
						}
						GeneralModel model = JsonUtils.bindData(message, GeneralModel.class);
						if(model ==null ){
							doToastAndCallback(Integer.valueOf(data.get("code").toString()), ErrorCodeUtil.getMessageByErrorCode(String.valueOf(data.get("code")), "请求数据错误"), new HashMap<String, String>());
						}
						else if("1".equals(model.getResult())){
							doToastAndCallback(Integer.valueOf(data.get("code").toString()), ErrorCodeUtil.getMessageByErrorCode(String.valueOf(data.get("code")), model.getMessage()), new HashMap<String, String>());
							getCodeTime = 0;
							UpdateGetcode();
						}else{
							MessageHasSend();
						}
					}
				}
			};
			// Runs before the request so the button already shows the sent state, but only while
			// the dialog is showing.
			UpdateGetcode();
			GamePlus.my_requestSmsCode(myact, GetCodeCallback, LoginInputPasswordView.phoneNum, TYPE_GUEST_UPGRADE);
		}
	}

	/**
	 * The callback acts only on stateCode -100 with data: it decrypts and binds the payload and
	 * stores the result in upcode. Result "1" shows a toast, other results run the type's branch,
	 * and any exception, including a null model, shows a data-error toast.
	 */
	public void getUpcode(final int type){
		CurrentType = type;
		LoginCallback upcallback = new LoginCallback() {
			
			@Override
			public void callback(int stateCode, String msg,
					Map<String, String> data) {
				if(stateCode == -100 && data!=null){
					String sdata = (String) data.get("data");
					String message = "";
					try {
						message = DESUtil.des3decrypt(sdata, Config.RANDOM_KEY);
						System.out.println("msg  == "+message);
						GeneralModel model = JsonUtils.bindData(message, GeneralModel.class);
						upcode = model.getResult();
						if("1".equals(model.getResult())){
							if(mydialog.isShowing()){
								myact.runOnUiThread(new ShowMessageRunnable(GuestGetCodeView.this,model.getMessage()));
							}
						}else {
							switch (type){
							case TYPE_MSG_CHANNEL_CLOSE:
								// For type 2, tapping the label now reports -101 through this
								// view's callback instead of requesting another upcode.
								mCannotReceiveMsg.setTextColor(0xffdd2026);
								mCannotReceiveMsg.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										GuestGetCodeView.this.callback(-101, "还原", new HashMap<String, String>());
									}
								});
								if(mydialog.isShowing()){
									mydialog.sendMessage(1);
								}								
								
								break;
							case TYPE_CANNOT_RECEIVE_MSG:
							case TYPE_TEMP_UNABLE_TOGET:
								GetCodeTimeout();
								break;

							}
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						if(mydialog.isShowing()){
							mydialog.sendMessage(1);
							myact.runOnUiThread(new ShowMessageRunnable(GuestGetCodeView.this,"请求数据错误"));
						}
					}
				}
			}
		};
		// Dialog message 0 is sent before the request; in the callback only the type 2 and
		// exception paths may send message 1.
		mydialog.sendMessage(0);
		GamePlus.my_guestgetUpcode(myact, upcallback, "1",LoginInputPasswordView.phoneNum);
	}
	
	
	/**
	 * The runnable reads getCodeTime when it runs, not when posted; nothing happens if the dialog
	 * is hidden.
	 */
	final void UpdateGetcode()
	{
		if(mydialog.isShowing()){
			myact.runOnUiThread(new Runnable(){
				public void run()
				{
					if(getCodeTime>0){
						mGetSmsCode.setEnabled(false);
						mGetSmsCode.setTextColor(0xff555555);
						mGetSmsCode.setText("验证码已发送");
					}else{
						mGetSmsCode.setEnabled(true);
						mGetSmsCode.setTextColor(0xffdd2026);
						mGetSmsCode.setText("重新获取");
					}
				}
			});
			
		}
	}
	
	/**
	 * Unlike UpdateGetcode, this posts even when the dialog is hidden, and getCodeTime changes
	 * only once the UI thread runs the runnable.
	 */
	final void GetCodeTimeout(){
		myact.runOnUiThread(new Runnable(){
			public void run()	{
				getCodeTime = 0;
				mGetSmsCode.setEnabled(true);
				mGetSmsCode.setTextColor(0xffdd2026);
				mGetSmsCode.setText("重新获取");
			}
		});		
	}
	
	/**
	 * Sets the same 60 as CODE_TIME_MAX but leaves the button as UpdateGetcode last set it.
	 */
	final void MessageHasSend(){
		myact.runOnUiThread(new Runnable(){
			public void run()
			{
				getCodeTime = 60;								
				ToastUtil.showMessage(myact, "验证码已发送，请耐心等待");
			}
		});		
	}
	
	
	
	/**
	 * 游客升级
	 */
	private void guestUpgrade() {
		// A blank entry after trimming only shows a toast and sends nothing.
		mSmsCode = mCode.getText().toString().trim();
		if(StringUtils.isNull(mSmsCode)){
			ToastUtil.showMessage(myact, "请输入验证码！");
		}else {
			LoginCallback verifysmscallback = new LoginCallback() {
				
				@Override
				public void callback(int paramInt, String paramString,
						Map<String, String> paramMap) {
					signInWith(paramInt, paramString, paramMap);
				}
			};
			mydialog.sendMessage(0);
			// Sends the code with the guestid preference (empty if absent), LogIDUtil.sID and the
			// phone number; the result goes to the inherited signInWith.
			GamePlus.verifySmsUpgrade(myact, verifysmscallback, mSmsCode, SharedPreferencesUtil.getSharedPreferencesValue(myact, "guestid", ""),LogIDUtil.sID,LoginInputPasswordView.phoneNum);
		}
	}
	
	public void setcode(String smsCode){
		mCode.setText(smsCode);
	}
	
	/**
	 * Skipped while the dialog is processing. On handshake -100 it removes pending handler message
	 * 6 and relabels the cannot-receive label so a tap sends dialog message 1, sending it at once
	 * when b is true. Any other code opens a retry box that repeats getUpcode with CurrentType,
	 * which is 0 if getUpcode never ran and matches no branch.
	 */
	final void hasSendMsg(final boolean b){
		if(this.mydialog.processingFlag){
			
		}else{
			mydialog.sendMessage(0);
			GamePlus.my_handshake(myact, new LoginCallback() {
				
				@Override
				public void callback(int paramInt, String paramString,
						Map<String, String> paramMap) {
					if(paramInt==-100){
						loopTime = GamePlus.LOOP_TIME_SEND_MSG_SELF;
						if(mydialog.mHandler!=null){
							mydialog.mHandler.removeMessages(6);
						}
						
						if(mCannotReceiveMsg!=null){
							mCannotReceiveMsg.setText("已收到请点击");
							mCannotReceiveMsg.setTextColor(0xff555555);
							mCannotReceiveMsg.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(mydialog.isShowing()){
										mydialog.sendMessage(1);
									}
								}
							});
						}
						if(b){
							mydialog.sendMessage(1);
						}
					}else{
						ShowBox.showUI(myact, "游客账号绑定", "尚未收到授权码短信，请稍等片刻再次确认升级操作是否成功", "返回", "重新发送", new LoginCallback() {
							
							@Override
							public void callback(int stateCode, String msg,
									Map<String, String> data) {
								if(stateCode==-100){
									getUpcode(CurrentType);
								}
								
							}
						}, 2);
					}
				}
			});
		}
	}

	
	/**
	 * 发送短信升级返回执行
	 * 
	 * @param receiver
	 * @param intent
	 */
	public void guestUpgradeResult(Context context,Intent intent,BroadcastReceiver receiver) {
		if (intent.getAction().equals("SENT_SMS_ACTION")) {

			switch (receiver.getResultCode()) {
			// Only SENT_SMS_ACTION is handled: RESULT_OK starts loopMessage, and any other result
			// sends dialog message 1 and reports -10869621.
			case Activity.RESULT_OK:
				System.out.println("guest get code, 重置密码短信发送成功！");
				loopMessage(context);
				break;
			default:
				mydialog.sendMessage(1);
				doToastAndCallback(-10869621, ErrorCodeUtil.getMessageByErrorCode("-10869621", "发送短信失败"), new HashMap<String, String>());

				System.out.println("游客升级短信发送失败！");
				break;
			}
		} 
	}
	/**
	 * Calls hasSendMsg(false) whatever stateCode my_oneStepLogin returns, unlike the
	 * SendFalseCallback classes, which require -100.
	 */
	public void loopMessage(Context context){
		LoginCallback oneStepLoginCallback = new LoginCallback() {
			
			@Override
			public void callback(int stateCode, String msg,
					Map<String, String> data) {
				hasSendMsg(false);
			}
		};
		GamePlus.my_oneStepLogin(context, oneStepLoginCallback, TYPE_GUEST_UPGRADE);
	}
	/**
	 * The same retry box as hasSendMsg's failure branch, with another message; its -100 option
	 * repeats getUpcode with CurrentType.
	 */
	public void showUpdateFailView(){
		ShowBox.showUI(myact, "游客账号绑定", "对不起，尚未收到有效的授权码短信，请确认升级账号与发短信的手机号一致", "返回", "重新发送", new LoginCallback() {
			
			@Override
			public void callback(int stateCode, String msg,
					Map<String, String> data) {
				if(stateCode==-100){
					getUpcode(CurrentType);
				}
				
			}
		}, 2);
	}

}
