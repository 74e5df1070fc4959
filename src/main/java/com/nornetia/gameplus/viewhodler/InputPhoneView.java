/*
 * Collects a phone number and country code for one of three dialog flows: registration, password
 * reset, or binding a guest account. On open it fills in the country code from CountryCodeView. It
 * fills in the number from LoginInputPasswordView.phoneNum when that value is an 11-digit +86
 * number, and sets the title from the dialog's flags. On next it validates the input and writes it
 * back into LoginInputPasswordView's static fields. In guest-binding mode it then asks for
 * confirmation before moving to the guest code view. Otherwise it asks the server, through
 * GamePlus.my_isRegister, whether the number is registered, records the answer in
 * ResetPasswordView.isregistered and opens the reset view.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_isRegisterCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.model.GeneralModel;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class InputPhoneView extends ViewHodler implements View.OnClickListener {
	private static int layoutId;
	private Button mCloseButton;
	private LinearLayout mSelectCountryCode;
	private TextView mCountryCode;
	private EditText mPhone;
	private TextView title;
	private Button mLoginNext;
	
	public InputPhoneView(Activity activity,GLoginDialog mydialog,LoginCallback callback){
		this(activity,getlayoutId(activity),callback,mydialog);
		this.mydialog=mydialog;
	}
	
	private InputPhoneView(Activity activity, int layoutId, LoginCallback callback,GLoginDialog mydialog) {
		super(activity, layoutId, callback,mydialog);
	}
	
	public static int getlayoutId(Activity activity){
		if(Assembly.isPortrait){
			layoutId = ResourceUtil.getLayoutId(activity, "gl_login_input_phone_portrait");
		}else{
			layoutId = ResourceUtil.getLayoutId(activity, "gl_login_input_phone");
		}
		
		return layoutId;
	}
	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		mCloseButton = (Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mSelectCountryCode =(LinearLayout)mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_phone_countrycode"));
		mCountryCode = (TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_login_phone_countrycode"));
		mPhone = (EditText)mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_phone"));
		title = (TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_txt_title"));
		mLoginNext =(Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_next"));
		
		mCloseButton.setOnClickListener(this);
		// The code text and the layout around it both open the country-code picker, as handled in
		// onClick.
		mCountryCode.setOnClickListener(this);
		mSelectCountryCode.setOnClickListener(this);
		mLoginNext.setOnClickListener(this);
		
		// A code chosen in CountryCodeView wins; tempCountryCode is the fallback.
		if(mCountryCode != null){
			if(CountryCodeView.countryCode != null){
				mCountryCode.setText(CountryCodeView.countryCode);
			}else{
				mCountryCode.setText(CountryCodeView.tempCountryCode);
			}
		}
		if(mPhone != null){
			// phoneNum is kept as "code-number". For "+86-" plus 11 digits, indexOf("-") is 3, the
			// prefix is "+86" and the 11 digits are shown. "+1-5551234" has another prefix, so the
			// field is cleared.
			if(LoginInputPasswordView.phoneNum.indexOf("-")>0){
				if(LoginInputPasswordView.phoneNum!=null&&(LoginInputPasswordView.phoneNum.substring(0, LoginInputPasswordView.phoneNum.indexOf("-")).equals("+86"))&&(LoginInputPasswordView.phoneNum.substring(LoginInputPasswordView.phoneNum.indexOf("-")+1, LoginInputPasswordView.phoneNum.length()).length()==11)){
					mPhone.setText(LoginInputPasswordView.phoneNum.substring(LoginInputPasswordView.phoneNum.indexOf("-")+1, LoginInputPasswordView.phoneNum.length()));
				}else{
					mPhone.setText("");
				}				
			}else{
				// With no hyphen the whole stored value is taken as the number. It is kept only
				// when the selected code is +86 and the value is exactly 11 characters long, so
				// substring(length-11) returns the whole string.
				if(CountryCodeView.countryCode!=null&&CountryCodeView.countryCode.equals("+86")&&LoginInputPasswordView.phoneNum.length() ==11 ){
					mPhone.setText(LoginInputPasswordView.phoneNum.substring(LoginInputPasswordView.phoneNum.length()-11, LoginInputPasswordView.phoneNum.length()));
				}else{
					mPhone.setText("");
				}				
			}
		}
		//注册
		if(this.mydialog.register){
			if(title !=null){
				title.setText(ResourceUtil.getStringId(myact, "gl_title_first_register"));
			}
			
		}
		//重置密码
		if(this.mydialog.restpw){
			if(title!=null){
				title.setText(ResourceUtil.getStringId(myact, "gl_title_first_repwd"));
			}
			
		}
		//一键注册升级
		if(GLoginDialog.update){
			// Checked after register and restpw, so when this static flag is set its title
			// replaces either of theirs.
			if(title!=null){
				title.setText(ResourceUtil.getStringId(myact, "gl_title_update_account"));
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(myact, "gl_btn_close")) {
			gobackView();
		}else if(id == ResourceUtil.getId(myact, "gl_edit_login_phone_countrycode")){
			selectCountryCodeView();
		}else if(id == ResourceUtil.getId(myact, "gl_login_phone_countrycode")){
			selectCountryCodeView();
		}else if(id == ResourceUtil.getId(myact, "gl_btn_login_next")){
			checkUserPhone();
		}
	}

	private void selectCountryCodeView(){
		switchViews("VIEW_TAG_SELECT_COUNTRY_CODE");
	}
	private void checkUserPhone(){
		// Input is trimmed, so surrounding spaces do not count toward the length checks below.
		final String phoneNumber = mPhone.getText().toString().trim();
		String countryCode = mCountryCode.getText().toString().trim();
		if(StringUtils.isNull(countryCode)){
			// An empty code field is treated as +86, which makes the 11-digit rule apply.
			countryCode ="+86";
		}
		//验证逻辑
		if(countryCode.equals("+86")){
			// For +86 the number must be exactly 11 characters; other codes are checked only by
			// the general rule below.
			if(StringUtils.isNull(phoneNumber)||phoneNumber.length()!=11){
				ToastUtil.showMessage(myact, "请输入正确手机号码");
				return;
			}
		}
		// General rule: 6 to 15 characters, all numeric. For example "12345" fails on length, and
		// "1380013800a" fails the numeric check.
		if (StringUtils.isNull(phoneNumber)||phoneNumber.length()<6||phoneNumber.length()>15||StringUtils.isNull(countryCode) || !StringUtils.isNumber(phoneNumber)) {
			ToastUtil.showMessage(myact, "请输入正确手机号码");
			return ;
		}
		// processingFlag is set when a registration check starts, so a second tap while it is
		// running does nothing.
		if(mydialog.processingFlag){
			//正在处理请求
			return;
		}		
		// Stored before branching, so the confirmation text and later views read the new number.
		// The "code-number" form is what initDataAndSetLiscener parses when this view opens again.
		LoginInputPasswordView.phoneNum = countryCode + "-" + phoneNumber;		
		LoginInputPasswordView.phoneNumPart = phoneNumber;
		if(GLoginDialog.update){
			// Guest binding skips the server check. Only a result of -100 from the dialog's
			// callback moves on to the guest code view; any other result leaves this view in
			// place.
			ShowBox.showUI(myact, "游客账号绑定", "您的游客账号将会成为G家账号"+LoginInputPasswordView.phoneNumPart+"下的一个子账号 \n是否继续？",
					"取消绑定", "继续绑定", new LoginCallback() {

						@Override
						public void callback(int result, String errorMsg, Map<String, String> data) {
							if(result == -100){
								switchViews("VIEW_TAG_GUEST_GET_CODE");
							}
						}
					}, 2);
		}else{
			mydialog.processingFlag = true;
			// Paired with sendMessage(1) at the end of the callback.
			mydialog.sendMessage(0);
			GamePlus.my_isRegister(myact,new my_isRegisterCallback() {
				// 手机号是否被注册结果回调
				public void callback(Map<?, ?> result) {
					// A null result or a missing code goes to the network-timeout branch.
					if (result != null && result.get("code") != null) {
						if ("0".equals(result.get("code"))) {
							GeneralModel mGeneralModel = JsonUtils.bindData(
									(String) result.get("data"),
									GeneralModel.class);
							// If the data field cannot be bound to GeneralModel, an error is
							// reported with the response code.
							if (mGeneralModel == null) {
								doToastAndCallback(
										Integer.valueOf(result.get("code")
												.toString()),
										ErrorCodeUtil.getMessageByErrorCode(
												String.valueOf(result.get("code")), "请求数据错误"), new HashMap<String, String>());
							} else {
								// Both branches open the same view; only isregistered differs, and
								// ResetPasswordView reads it to choose its behaviour.
								if ("0".equals(mGeneralModel.getResult())) {
									//手机号未被注册
									ResetPasswordView.isregistered = false;
									switchViews("VIEW_TAG_RESET");
								} else {
									//手机号被注册
									ResetPasswordView.isregistered = true;
									switchViews("VIEW_TAG_RESET");
								}
							}
						} else {
							if ("18".equals(result.get("code"))) {
								// Code 18 resets the secure key before the error is reported.
								GamePlus.resetSecureKey();
							}
							//不等于0，处理返回结果
							doToastAndCallback(
									Integer.valueOf(result.get("code").toString()),
									ErrorCodeUtil.getMessageByErrorCode(
											result.get("code").toString(), result
													.get("message").toString()), new HashMap<String, String>());
						}
					} else {
						// 返回为空，直接返回断线提示
						doToastAndCallback(
								-10869601,
								ErrorCodeUtil.getMessageByErrorCode(
										"-10869601",
										"网络超时，请稍候再试"), new HashMap<String, String>());
					}
					// Runs on every path through the callback, after any error has been reported.
					mydialog.sendMessage(1);
				}
			}, LoginInputPasswordView.phoneNum);
		}
	}
}
