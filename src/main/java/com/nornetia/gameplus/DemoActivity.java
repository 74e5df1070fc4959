/*
 * Drives a demo screen for the GamePlus SDK. onCreate initializes the SDK and binds each button to
 * one SDK call. It also wires radio buttons that write the static display flags in Assembly, which
 * the login and upgrade buttons read again on every click. SDK results come back through callback
 * objects that show toasts. The login, upgrade and logout callbacks post a code to mHandler, which
 * refreshes the user text from shared preferences and shows the demo panel. The pay callback
 * stores the returned order number in lastOrderId for the order status button, and the ticket
 * callback hands a URL carrying the ticket to an ACTION_VIEW intent.
 */
package com.nornetia.gameplus;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nornetia.gameplus.callback.CheckPayOrderStatusCallback;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.GetTicketCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.callback.my_activateCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.model.GeneralModel;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.SharedPreferencesUtil;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.Map;

public class DemoActivity extends Activity {

	/**
	 * Message codes carried in Message.what from sendMessage to mHandler; the values only need to
	 * be distinct for the switch in handleMessage.
	 */
	public final static int LOGIN_SUCCESS = 0;
	public final static int LOGIN_FAILURE = 1;
	public final static int LOGIN_OUT = 2;
	public final static int UPGRADE_FAILURE = 3;

	Button btn_login;
	Button btn_upgrade;
	Button btn_pay;
	Button btn_get_areas;
	Button btn_get_products;
	Button btn_set_marketcode;
	Button btn_get_ticket;
	Button btn_get_config;
	Button btn_logout;
	Button btn_activate;
	Button btn_get_updateurl;
	Button btn_shareScreenShot;
	
	TextView txt_user;
	View view_demo;
	/**
	 * Order number from the last pay callback with code 0; it stays null until then and is passed
	 * as-is to checkOrderStatus.
	 */
	String lastOrderId;

	CheckBox chk_login_change;
	CheckBox chk_login_sub;
	RadioButton rdo_login_full_screen;
	RadioButton rdo_login_land_window;
	RadioButton rdo_login_port_window;

	/**
	 * Created by the no-argument Handler constructor on the thread that builds the activity, so
	 * messages are handled on the main thread. Refreshes of txt_user and view_demo therefore go
	 * through here. A what value outside the four codes is ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case LOGIN_SUCCESS:
				updateUserInfo();
				view_demo.setVisibility(View.VISIBLE);
				break;

			case LOGIN_FAILURE:
				updateUserInfo();
				view_demo.setVisibility(View.VISIBLE);
				break;

			// Logout does not change the panel visibility. If both gl_userid and gl_guestid are
			// empty when this runs, updateUserInfo writes nothing, so the previous text stays
			// shown.
			case LOGIN_OUT:
				updateUserInfo();
				break;
			case UPGRADE_FAILURE:
				updateUserInfo();
				view_demo.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(com.nornetia.gameplus.util.ResourceUtil
				.getLayoutId(this, "gl_demolayout"));
		GamePlus.setLogEnabled(true);
		
		// Initialization runs before any listener is attached below, so no button can reach the
		// SDK before it.
		GamePlus.my_initGame(this, "1007");

		txt_user = (TextView) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_user_info"));
		// Runs before view_demo is looked up; updateUserInfo only needs txt_user, which is
		// assigned just above.
		updateUserInfo();

		view_demo = findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_demo_panel"));

		btn_login = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_login"));
		// The Assembly flags are read at click time, so a radio button change made after onCreate
		// applies to the next login view.
		btn_login.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				//会有三种登录方式全屏  竖屏  横屏
				GamePlus.my_loginView(DemoActivity.this, new MyLoginCallback(), Assembly.isFullscreen, Assembly.isPortrait);
			}
		});
		
		
		btn_upgrade = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_guest_upgrade"));
		btn_upgrade.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Passes false to setUpgradeForLogin before opening the upgrade chooser. Results
				// go to MyUpgradeCallback, which posts UPGRADE_FAILURE instead of LOGIN_FAILURE on
				// cancel.
				GamePlus.setUpgradeForLogin(false);
				GamePlus.my_upgradeChooseView(	DemoActivity.this,new MyUpgradeCallback(),
								Assembly.isFullscreen, 
								Assembly.isPortrait);
			}
		});
		
		btn_pay = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_pay"));
		btn_pay.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Fixed demo order values. The number later stored for status checks is the msg
				// returned to MyPayCallback, not the string passed here.
				GamePlus.my_payInGameProduct(DemoActivity.this, "order12345"
								, "1", "p0001", "extendstr", new MyPayCallback());
			}
		});

		
		View btn_getDeviceId = (View) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_getDeviceId"));
		btn_getDeviceId.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				//获取device id
				ToastUtil.showMessage(DemoActivity.this, GamePlus.getDeviceId(DemoActivity.this));
			}
		});
		
		//查询最近一笔支付的订单状态
		findViewById(com.nornetia.gameplus.util.ResourceUtil.getId(this, "gl_btn_check_order")).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// lastOrderId is still null here if no payment has reported code 0 in this
				// activity instance. The returned code and message are only shown in a toast.
				GamePlus.checkOrderStatus(DemoActivity.this, lastOrderId, Assembly.isPortrait, new CheckPayOrderStatusCallback() {
					public void callback(int code, String msg, Map<String, String> data) {
						ToastUtil.showMessage(DemoActivity.this, "订单状态 " + code + " " + msg);
					}
				});
			}
		});

		//激活类口
		btn_activate = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil.getId(this, "gl_btn_activate"));
		btn_activate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Any code other than "1", not just "0", reaches the parse branch. Inside it, any
				// result other than "1" counts as success.
				my_activateCallback callback = new my_activateCallback() {
					public void callback(Map<?, ?> data) {
						  if(data==null || data.get("code")==null){
							  ToastUtil.showMessage(DemoActivity.this, "网络超时，请稍候再试。");
						  }else{
							if("1".equals(data.get("code"))){
							  ToastUtil.showMessage(DemoActivity.this, "请求出错 "+data.get("msg"));
							}else{
							  //code为0  为正常  参加data说明this
						      GeneralModel  gm = (GeneralModel)JsonUtils.bindData((String)data.get("data"), GeneralModel.class);
						      // A null from bindData is reported apart from an activation failure,
						      // so a malformed payload and a refused activation show different
						      // toasts.
						      if(gm==null){
						    	  ToastUtil.showMessage(DemoActivity.this, "请求数据错误");
						      }else{
						        //激活结果  1表示激活失败  0表示激活成功
						        if("1".equals(gm.getResult())){
						            ToastUtil.showMessage(DemoActivity.this, "激活失败 "+gm.getMessage());
						        }else{
						        	ToastUtil.showMessage(DemoActivity.this, "激活成功 ");
						        }
						      }
							}
						  }
					}
				};
				GamePlus.my_activate(DemoActivity.this, callback);
			}
		});
		//退出类口
		btn_logout = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil.getId(this, "gl_btn_logout"));
		btn_logout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				LogoutCallback callback = new LogoutCallback() {
					@Override
					public void callback(int code, String msg,
							Map<String, String> data) {
						// Only code 0 posts LOGIN_OUT; on any other code the error text is read
						// from data under "msg".
						if(code==0){
							 //code为0 表示退出成功
							sendMessage(LOGIN_OUT);
							 ToastUtil.showMessage(DemoActivity.this, "注销成功 ");
						}else{
							 ToastUtil.showMessage(DemoActivity.this, "注销出错 "+data.get("msg"));
						}
					}
				};
				GamePlus.my_logout(DemoActivity.this, callback);
			}
		});
		
		//获取游戏更新地址
		btn_get_updateurl = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_getupdateurl"));
		btn_get_updateurl.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// MyConfigurationCallback is shared by four buttons. It shows data on code 0 and
				// msg otherwise, so the update URL, area, product and app results all appear the
				// same way.
				GamePlus.my_getGameUpdateUrl("1", new MyConfigurationCallback());
			}
		});
		btn_get_areas = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_getareaconfig"));
		btn_get_areas.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				GamePlus.my_getAreaConfiguration(new MyConfigurationCallback());
			}
		});
		btn_get_products = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_getproductconfig"));
		btn_get_products.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				GamePlus.my_getProductConfiguration(new MyConfigurationCallback());
			}
		});
		btn_set_marketcode = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_setmarketcode"));
		btn_set_marketcode.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				GamePlus.setMarketCode("G13");
			}
		});
		btn_get_ticket = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_getticket"));
		btn_get_ticket.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The result goes to MyGetTicketCallback, which turns a successful ticket into a
				// VIEW intent.
				GamePlus.my_getTicket(DemoActivity.this, "2", "0", new MyGetTicketCallback());
			}
		});
		
		btn_get_config = (Button) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_btn_getconfig"));
		btn_get_config.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				GamePlus.my_getAppConfiguration(DemoActivity.this, "G23", new MyConfigurationCallback());
			}
		});

		chk_login_change = (CheckBox) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_login_change"));
		
		
		chk_login_sub = (CheckBox) findViewById(com.nornetia.gameplus.util.ResourceUtil
				.getId(this, "gl_sub_login"));
		
		rdo_login_full_screen = (RadioButton) findViewById(com.nornetia.gameplus.util.ResourceUtil.getId(this, "gl_login_full_screen"));
		rdo_login_land_window = (RadioButton) findViewById(com.nornetia.gameplus.util.ResourceUtil.getId(this, "gl_login_land_window"));
		rdo_login_port_window = (RadioButton) findViewById(com.nornetia.gameplus.util.ResourceUtil.getId(this, "gl_login_portrait_window"));
		
		
		// The checkbox and radio states start from the static Assembly flags, so they reflect
		// values set before this activity was created. isFullscreen takes priority over
		// isPortrait: for example, false and true check the portrait window radio.
		if(Assembly.guestSubLoginEnable){
			this.chk_login_sub.setChecked(true);
		}else{
			this.chk_login_sub.setChecked(false);
		}
		
		if(Assembly.isFullscreen){
			this.rdo_login_full_screen.setChecked(true);
		}else{
			if(Assembly.isPortrait){
				this.rdo_login_port_window.setChecked(true);
			}else{
				this.rdo_login_land_window.setChecked(true);
			}
		}
		
		chk_login_sub.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
		
		rdo_login_full_screen.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Clicking a RadioButton checks it, so in practice this sets isFullscreen true.
				// isPortrait is left as it was, keeping the last window orientation.
				if(DemoActivity.this.rdo_login_full_screen.isChecked()){
					Assembly.isFullscreen = true;
				}else{
					Assembly.isFullscreen = false;
				}
			}
		});
		
		// Choosing either window mode clears isFullscreen. The portrait radio sets isPortrait true
		// and the landscape radio sets it false, so each of the three radios maps to one flag
		// combination.
		rdo_login_port_window.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				if(DemoActivity.this.rdo_login_port_window.isChecked()){
					Assembly.isPortrait = true;
				}else{
					Assembly.isPortrait = false;
				}
				Assembly.isFullscreen = false;
			}
		});
		
		rdo_login_land_window.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				if(DemoActivity.this.rdo_login_land_window.isChecked()){
					Assembly.isPortrait = false;
				}else{
					Assembly.isPortrait = true;
				}
				Assembly.isFullscreen = false;
			}
		});
		
	}
	
	@Override
	public void onConfigurationChanged (Configuration newConfig){
		// Android calls this only for changes the activity declares it handles; otherwise the
		// activity is recreated and onCreate runs again.
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Code 0 is success and code 1 is cancellation; other codes produce neither a toast nor a
	 * handler message. A success whose data has no userid is reported as a guest login using
	 * guestid.
	 */
	class MyLoginCallback implements LoginCallback {
		public void callback(int code, String msg, Map<String, String> data) {
			System.out.println("MyLoginCallback code " + code);
			if (code == 0) {
				if (data != null) {
					String ticket = data.get("ticket");
					String userid = data.get("userid");
					if (userid != null) {
						ToastUtil.showMessage(DemoActivity.this, "登录成功:userid=" + userid);
					} else {
						String guestid = data.get("guestid");
						ToastUtil.showMessage(DemoActivity.this, "游客登录成功:guestid=" + guestid);
					}
				}
				// Posted even when data is null, so the panel shows and the text refreshes from
				// the stored preferences either way.
				sendMessage(LOGIN_SUCCESS);
			} else if (code == 1) {
				ToastUtil.showMessage(DemoActivity.this, "取消登录");
				sendMessage(LOGIN_FAILURE);
			}
		}
	}
	
	/**
	 * Same code handling as MyLoginCallback, but a success always reports userid, which prints as
	 * "null" when absent. Cancellation posts UPGRADE_FAILURE.
	 */
	class MyUpgradeCallback implements LoginCallback {
		public void callback(int code, String msg, Map<String, String> data) {
			System.out.println("MyLoginCallback code " + code);
			if (code == 0) {
				if (data != null) {
					String ticket = data.get("ticket");
					String userid = data.get("userid");
						ToastUtil.showMessage(DemoActivity.this, "账号升级成功:userid=" + userid);
				}
				sendMessage(LOGIN_SUCCESS);
			} else if (code == 1) {
				ToastUtil.showMessage(DemoActivity.this, "取消升级");
				sendMessage(UPGRADE_FAILURE);
			}
		}
	}

	class MyConfigurationCallback implements ConfigurationCallback {
		public void callback(int code, String msg, String data) {
			if (code == 0) {
				ToastUtil.showMessage(DemoActivity.this, data);
				System.out.println("data:" + data);
			} else {
				ToastUtil.showMessage(DemoActivity.this, msg);
			}
		}
	}
	
	class MyPayCallback implements PayCallback {
		public void callback(int code, String msg, Map<String, String> data) {
			// Non-zero codes are silent. The "" + msg turns a null msg into the text "null". The
			// order number (msg) is kept for the order status button.
			if (code == 0) {
				lastOrderId = msg;
				ToastUtil.showMessage(DemoActivity.this, "" + msg);
			}
		}
	}
	
	/**
	 * Code 1 and every other non-zero code show the same failure toast. A code 0 with null data
	 * does nothing.
	 */
	class MyGetTicketCallback implements GetTicketCallback {
		public void callback(int code, String msg, Map<String, String> data) {
			if (code == 0) {
				if(data != null){
					String ticket = data.get("ticket");
					ToastUtil.showMessage(DemoActivity.this, "获取票据成功:ticket="+ticket);
					Intent intent = new Intent();        
					intent.setAction("android.intent.action.VIEW");    
					// Uri.encode percent-escapes the ticket so characters such as & or = cannot
					// split the query; for example, a ticket a=b becomes a%3Db.
					String url = "https://api.gameplatform.example/v1/account/demoLogin?ticket="+Uri.encode(ticket);
					// log the address without the ticket query
					Log.d("DemoActivity",url.substring(0, url.indexOf('?')));
					Uri content_url = Uri.parse(url);   
					intent.setData(content_url);  
					startActivity(intent); 
				}
			} else if (code == 1) {
				ToastUtil.showMessage(DemoActivity.this, "获取票据失败");
			}else {
				ToastUtil.showMessage(DemoActivity.this, "获取票据失败");
			}
		}
	}

	/**
	 * Prefers the account login: a non-empty gl_userid shows phone, userid and ticket, and only
	 * otherwise is gl_guestid checked. With both empty the TextView keeps its previous text.
	 * Example: gl_userid "" and gl_guestid "g7" gives the guestid and ticket lines.
	 */
	final void updateUserInfo() {
		// Guards calls made before txt_user has been assigned by findViewById.
		if (txt_user == null)
			return;
		String userid = SharedPreferencesUtil.getSharedPreferencesValue(
				DemoActivity.this, "gl_userid", "");
		if (!userid.equals("")) {
			String txt = "用户信息：";
			String phone = SharedPreferencesUtil.getSharedPreferencesValue(
					DemoActivity.this, "gl_phone", "");
			txt = txt + "\nphone：" + phone;
			txt = txt + "\nuserid：" + userid;
			String ticket = SharedPreferencesUtil.getSharedPreferencesValue(
					DemoActivity.this, "gl_ticket", "");
			txt = txt + "\nticket：" + ticket;
			txt_user.setText(txt);
		} else {
			userid = SharedPreferencesUtil.getSharedPreferencesValue(
					DemoActivity.this, "gl_guestid", "");
			if (!userid.equals("")) {
				String txt = "用户信息：";
				txt = txt + "\nguestid：" + userid;
				String ticket = SharedPreferencesUtil.getSharedPreferencesValue(
						DemoActivity.this, "gl_ticket", "");
				txt = txt + "\nticket：" + ticket;
				txt_user.setText(txt);
			}
		}
	}

	protected final void sendMessage(int flag) {
		// obtainMessage takes a pooled Message with what set to flag. handleMessage runs later on
		// the handler's thread, so the caller returns before the UI is updated.
		mHandler.sendMessage(mHandler.obtainMessage(flag));
	}

	public void OnItemEditClick(View v) {
	}
	
}
