/*
 * Edits the signed-in user's profile: nickname, avatar, birthday, province, city, gender and star
 * sign. On creation it wires the title bar and rows, starts a province load on a background
 * thread, and fills the form from the cached UserInfo when it belongs to the logged-in user, or
 * else requests it from the server. Each row opens a bottom PopupWindow picker that is built once
 * and reused, and each picker is handed the row's TextView. Saving reads the TextViews back and
 * posts only the changed fields. A picked avatar is compressed and uploaded on its own multipart
 * request.
 */
package com.nornetia.fo.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.main.SlidingBaseActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.nornetia.fo.widgets.SinglePickerView;
import com.nornetia.fo.widgets.WheelDatePicker;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.BaseCity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseProvince;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.BitmapUtils;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.KeyboardUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.PhotoPicker;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.net.MultipartEntity;
import com.quararex.net.RequestManager;
import com.quararex.net.TypedRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PersonalSettingActivity extends SlidingBaseActivity implements View.OnClickListener{

	ImageView avatarView;
	String userName;
	String birthday;
	String province;
	String city;
	String sexText;
	String constellation;
	
	UserInfo userInfo;
	/**
	 * Value of the "default_edit" intent extra, or 2 when it is absent; in mode 2 the title-bar
	 * back logs out a user whose cached UserName is empty.
	 */
	int defaultEdit;
	WheelDatePicker birthdayPicker;
	SinglePickerView provincePicker, cityPicker;
	SinglePickerView sexPicker;
	SinglePickerView constellationPicker;
	PopupWindow birthdayPopup, provincePopup, sexPopup, constellationPopup;
	PopupWindow cityPopup;
	
 	String picturePath;
	EditText nickNameEdit;
	List<BaseProvince> provinceList;
	List<BaseCity> cityList;
	TextView provinceView, cityView, birthdayView, sexView, constellationView;
	/**
	 * Starts as an empty array, so a tap on the province row before the loader has run fails the
	 * length check and triggers a new fetch instead.
	 */
	String[] provinceNames = new String[0];
	String[] cityNames = new String[0];
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = ImageOptions.getUserPhotoOptions();
	String avatarUrl = "";
	/**
	 * Position of the chosen province in provinceNames and provinceList; the city row uses it to
	 * pick the ProID whose cities are fetched.
	 */
	int provinceIndex = 0;
	int cityIndex = 0;
	/**
	 * genderCode and astroCode index genderNames and astroNames, with 0 meaning the first entry,
	 * and are sent as strings on save.
	 */
	int genderCode = 0;
	int astroCode = 0;
	private static final String DEFAULT_BIRTHDAY = "1985-01-01";
	private Button ensureButton;
	private RadioGroup sexGroup;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	private String[] genderNames = {"保密", "男", "女"};
	private String[] astroNames = {"保密", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天枰", "天蝎", "射手", "摩羯"};
	/**
	 * Follows genderCode from the radio group but is only logged; the save request sends
	 * genderCode.
	 */
	int gender = 1;
	boolean checkPending = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dn_personal_setting_layout);
		setSlidingEnabled(false);
		defaultEdit = getIntent().getIntExtra("default_edit", 2);
		
		setupWindow();
		
		// false is the isStart flag passed to the loader; a tap on an empty province list retries
		// with true.
		fetchProvinces(false);
		loadUserInfo();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// On the back key, if the cached profile still has no nickname, the session is logged out
		// before the superclass handles the key.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//判断是补全信息，点返回退出
			UserInfo localUserInfo = UserInfo.getUserInfo(activity);
			if(localUserInfo != null && (localUserInfo.UserName == null || "".equals(localUserInfo.UserName))) {
				LoginUtils.logout(activity);
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	
	
	private void setupWindow() {
		if(titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(activity.getString(R.string.profile_edit_label));
		}
		if(leftButton != null) {
			leftButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only in mode 2 does the title-bar back check for a missing nickname and log
					// out; in every case the screen then closes.
					if(defaultEdit == 2) {
						//判断是补全信息，点返回退出
						UserInfo localUserInfo = UserInfo.getUserInfo(activity);
						if(localUserInfo != null && (localUserInfo.UserName == null || "".equals(localUserInfo.UserName))) {
							LoginUtils.logout(activity);
							finish();
						}
					}
					finish();
				}
			});
		}
		if(rightText != null) {
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("保存");
			rightText.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					saveUserInfo();
					
				}
			});
		}
		nickNameEdit = (EditText) findViewById(R.id.nick_name_et);
		provinceView = (TextView) findViewById(R.id.province_et);
		cityView = (TextView) findViewById(R.id.city_et);
		constellationView = (TextView) findViewById(R.id.constellation_et);
		birthdayView = (TextView) findViewById(R.id.birthday_et);
		avatarView = (ImageView) findViewById(R.id.avatar);
		sexView = (TextView) findViewById(R.id.sex_et);
		maleButton = (RadioButton) findViewById(R.id.male);
		femaleButton = (RadioButton) findViewById(R.id.female);
		ensureButton = (Button) findViewById(R.id.ensure);
		sexGroup = (RadioGroup) findViewById(R.id.sex);
		// The radio buttons can only set codes 1 and 2.
		sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.male:
					gender = 1;
					genderCode = 1;
					break;
				case R.id.female:
					gender = 2;
					genderCode = 2;
					break;
				default:
					break;
				}
			}
		});
		ensureButton.setOnClickListener(this);
		
		nickNameEdit.setOnClickListener(this);
		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		constellationView.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		sexView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
	}
	
	@SuppressLint("NewApi")
	private void loadUserInfo() {
		// 显示本地已缓存的信息
		userInfo = UserInfo.getUserInfo(activity);
		// The cache counts only if it belongs to the user id stored at login; a cached profile of
		// another account causes a fresh server request.
		if (userInfo != null && userInfo.UserId == prefs.getInt("login_user_id")) {
			
			fillUserInfo();
		} else {
			// 没有缓存用户信息，则从服务器拉取数据
			requestUserInfo();
		}

		//延迟0.3秒再自动点击
		Handler handler = new Handler();
		// The editor chosen by defaultEdit opens by itself 300 ms after the activity is created,
		// whether the data came from the cache or is still loading.
		handler.postDelayed(new PersonalSettingAutoClickRunnable(this), 300L); //延迟0.3s
	}
	
	final void fillUserInfo(){
		if (userInfo != null) {
			avatarUrl = userInfo.HeadImage;
			userName = userInfo.UserName;
			birthday = DateUtils2.formatIsoDate(userInfo.Birthday, false);
			// An empty or null formatted birthday is shown as 1985-01-01, which is also the date
			// the birthday picker then starts on.
			if(birthday == null || birthday.equals(""))
				birthday = DEFAULT_BIRTHDAY;
			province = userInfo.Province;
			city = userInfo.City;
			genderCode = userInfo.GenderCode;
			// Codes at or past the end of the array fall back to entry 0; for example, astroCode
			// 13 against 13 names shows astroNames[0].
			if(genderCode < genderNames.length)
				sexText = genderNames[genderCode];
			else
				sexText = genderNames[0];
			astroCode = userInfo.AstroCode;
			if(astroCode < astroNames.length) {
				constellation = astroNames[astroCode];
			} else {
				constellation = astroNames[0];
			}
			
			imageLoader.displayImage(ImageUtils.getQualityFileName(activity, avatarUrl, 5), avatarView, displayOptions);
			
			String nickName = cleanNickName(userName);
		    nickNameEdit.setText(nickName);
		    // Puts the cursor at the end of the cleaned nickname, so typing appends to it.
		    nickNameEdit.setSelection(nickName.length());
			birthdayView.setText(birthday);
		    provinceView.setText(province);
		    cityView.setText(city);
		    sexView.setText(sexText);
		    constellationView.setText(constellation);
		    // Code 0 leaves both radio buttons as the layout set them.
		    switch (genderCode) {
			case 1:
				maleButton.setChecked(true);
				break;
			case 2:
				femaleButton.setChecked(true);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Strips everything up to and including the last "】" when the name contains "【", so "【x】Tom"
	 * becomes "Tom". If "【" is present without "】", lastIndexOf gives -1, the substring starts at
	 * 0 and the name is kept whole. Null becomes "".
	 */
	private String cleanNickName(String nick) {
		if(nick == null) {
			nick = "";
		} else {
			if(nick.contains("【")) {
				int index = nick.lastIndexOf("】")+1;
				nick = nick.substring(index, nick.length());
			}
		}
		return nick;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avatar:
			//调起照相的方法
			KeyboardUtils.hideKeyboardForActivity(activity);
			PhotoPicker.showPickerDialog(activity, true, true);
			break;
		case R.id.nick_name_et:
			KeyboardUtils.showKeyboard(activity, nickNameEdit);
			break;
		case R.id.sex_et:
			KeyboardUtils.hideKeyboardForActivity(activity);
			showSexPicker(sexView, genderNames, genderCode);
			break;
		case R.id.birthday_et:
			KeyboardUtils.hideKeyboardForActivity(activity);
			// parseDay receives the current birthday string, which fillUserInfo and saveUserInfo
			// keep as yyyy-MM-dd text.
			showBirthdayPicker(birthdayView, DateUtils2.parseDay(birthday));
			break;
		case R.id.constellation_et:
			KeyboardUtils.hideKeyboardForActivity(activity);
			showConstellationPicker(constellationView, astroNames, astroCode);
			break;
		case R.id.province_et:
			KeyboardUtils.hideKeyboardForActivity(activity);
			//判断省列表是否有数据
			if(provinceNames != null && provinceNames.length > 0) {
				//判断已选择的省是否在列表中
				boolean find = false;
				for(int i = 0; i < provinceNames.length; i++) {
					if(provinceNames[i].equals(province)) {
						provinceIndex = i;
						find = true;
						break;
					}
				}
				//如果不在默认使用第一个数据
				if(!find)
					provinceIndex = 0;
				showProvincePicker(provinceView, provinceNames, provinceIndex);
			} else {
				//省列表没有数据则再次拉取
				fetchProvinces(true);
			}
			break;
		case R.id.city_et:
			KeyboardUtils.hideKeyboardForActivity(activity);
			//判断省列表是否有数据
			if(provinceList != null && provinceList.size() > provinceIndex) {
				//判断已选择的省是否在列表中
				if(provinceIndex == 0) {
					boolean find = false;
					for(int i = 0; i < provinceNames.length; i++) {
						if(provinceNames[i].equals(province)) {
							provinceIndex = i;
							find = true;
							break;
						}
					}
					//如果不在默认使用第一个数据
					if(!find)
						provinceIndex = 0;
				}
				// No picker opens here; fetchCities only starts the background load for this
				// province id.
				fetchCities(provinceList.get(provinceIndex).ProID);
			} else {
				//省列表没有数据则返回提示
				ToastUtils.show(activity, activity.getString(R.string.choose_proince_exception_label));
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows the progress dialog if there is one and runs the province loader on a plain thread,
	 * handing it this activity and the flag.
	 */
	private void fetchProvinces(boolean isStart) {
		if(progressDialog != null) {
			progressDialog.show();
		}
		new Thread(new PersonalSettingProvinceLoader(this, isStart)).start();
	}
	
	/**
	 * Same pattern as fetchProvinces, for the cities of one province id.
	 */
	private void fetchCities(int proId) {
		if(progressDialog != null) {
			progressDialog.show();
		}
		new Thread(new CityListLoader(this, proId)).start();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored. picturePath is kept in a field because
		// uploadHeadImage reads its extension.
		if (resultCode == RESULT_OK) {
			Bitmap mBitmap = PhotoPicker.decodeResult(activity, true, requestCode, data);
			picturePath = PhotoPicker.resolveResultPath(activity, false, requestCode, data);
			
			//设置image
			if (mBitmap != null){
				uploadHeadImage(mBitmap);
			}
		}
			
	}
	
	private void uploadHeadImage(Bitmap bitmap) {
		int quality = 100;
		if (progressDialog != null) {
			progressDialog.show();
		}
		CacheStore store = CacheStore.getInstance(activity);
	    MultipartEntity entity = new MultipartEntity();
	    String name;
	    byte[] data;
	    // The extension after the last dot of the picked file's path decides the encoding, while
	    // the upload name is always key_head_img_<seconds>.jpg.
	    int i = picturePath.lastIndexOf(".");
        String extension = picturePath.substring(i);
        String key = store.getUserKey(LoginUtils.userId);
        long timestamp = System.currentTimeMillis() / 1000L;
        name = key + "_" + "head_img" + "_" + timestamp + ".jpg";
		// GIFs are sent as the file's own bytes, read with a 1048576-byte (1 MiB) limit, so they
		// are not re-encoded from the bitmap.
		if (extension.equalsIgnoreCase(".gif")) {
			data = BitmapUtils.readFileBytesLimited(picturePath, 1048576L);
			entity.addPart("file", data, name);
		} else {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			if (extension.equalsIgnoreCase(".png")) {
				long currentSize = BitmapUtils.getBitmapByteSize(bitmap);
				float maxSize = 409600.0F;
				if (currentSize > maxSize) {
					// Quality falls with the square root of the overshoot: a 1638400-byte bitmap
					// is 4 times 409600, the square root is 2, so quality is 50. For PNG,
					// Bitmap.compress ignores quality because the format is lossless.
					float times = currentSize / maxSize;
					if (times > 1.0f) {
						quality = (int) (100.0 / Math.sqrt(times));
					}
				}
				bitmap.compress(Bitmap.CompressFormat.PNG, quality, os);
			} else {
				long currentSize = BitmapUtils.getBitmapByteSize(bitmap);
				float maxSize = 409600.0F;
				if (currentSize > maxSize) {
					float times = currentSize / maxSize;
					if (times > 1.0f) {
						quality = (int) (100.0 / Math.sqrt(times));
					}
				}
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
			}
			data = os.toByteArray();
			entity.addPart("file", data, name);
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The bitmap is recycled once it is encoded, so it must not be drawn or reused after this
		// call.
		if (bitmap != null) {
			bitmap.recycle();
		}
		String url = HttpClientApi.apiUrl("/api/User/UpdateHeadImageV2");
	    Type type = new PersonalStringModelType(this).getType();
	    com.android.volley.RequestQueue requestQueue = RequestManager.getRequestQueue();
	    TypedRequest<BaseModel<String>> request = new PersonalSettingRequest(this, 
	            1, 
	            url,
	            type,
	            new HeadImageUploadCallback(this),
	            new HeadImageUploadErrorListener(this),
	            activity);
	    request.setMultipartEntity(entity);
	    // A 60-second timeout with zero retries, so a slow upload fails once rather than being
	    // sent twice.
	    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 0, 1.0F));
	    requestQueue.add(request);
	}
	
	/**
	 * Checks locally for a non-blank nickname, then asks the server about the encoded name; the
	 * progress dialog is passed along with the request.
	 */
	final void checkUserName(){
		final String userName = nickNameEdit.getText().toString();
		if (userName == null || "".equals(userName.trim())) {
			ToastUtils.show(activity, activity.getString(R.string.has_not_user_name_label));
			return;
		}
		
		Type type = new PersonalSettingResultType(this).getType();
		String url = SignedUrlBuilder.identity(activity,  "/api/User/CheckUserName");
		url += "?userName=" + Uri.encode(userName);
		HttpClientApi.getApi(activity, url, null, type, new PersonalSettingResultListener(this), null, progressDialog);
	}
	
	void showResult(BaseModel<Object> obj){
		ToastUtils.log(currentPageName, "checkUserName obj:"+obj.toString());
		// Code 0 asks the user to confirm; 10927 and 10928 go straight to saving; 10903 shows an
		// error dialog with the keyboard flag set, and any other code shows one without it.
		if(obj.ReturnCode == 0) {
			showCheckResultDialog(obj.Message, true);
		} else if(obj.ReturnCode == 10927){
			saveUserInfo();
		} else if(obj.ReturnCode == 10928) {
			saveUserInfo();
		} else if(obj.ReturnCode == 10903){
			//特殊字符检测结果，需要给个弹窗
			showErrorDialog(obj.Message, true);
		} else {
			showErrorDialog(obj.Message, false);
		}
	}
	
	private void showCheckResultDialog(String text, boolean isSaveInSuccess) {
		com.common.ui.dialog.ConfirmDialog doubleDialog = new com.common.ui.dialog.ConfirmDialog(activity);
		doubleDialog.setMessage(text);
		doubleDialog.setConfirmText("确定");
		doubleDialog.setCancelText("返回");
		// checkPending is cleared before the dialog is shown, whichever button later closes it.
		checkPending = false;
		doubleDialog.setOnButtonClickListener(new PersonalSettingPickerCallback(this, isSaveInSuccess));
		doubleDialog.setOnDismissListener(new PersonalSettingDismissListener(this, isSaveInSuccess));
		doubleDialog.show();
	}
	
	private void showErrorDialog(String text, boolean keyBoard) {
		com.common.ui.dialog.ConfirmDialog doubleDialog = new com.common.ui.dialog.ConfirmDialog(activity);
		doubleDialog.setMessage(text);
		doubleDialog.setCancelText("返回");
		doubleDialog.setOnButtonClickListener(new PersonalSettingPickerCallbackSimple(this, keyBoard));
		doubleDialog.setOnDismissListener(new PersonalSettingDismissTextListener(this, keyBoard));
		doubleDialog.show();
	}
	
	
	/**
	 * Values are read from the views, not from the fields, so the text the pickers left on the
	 * rows is what gets saved.
	 */
	final void saveUserInfo() {
		userName = nickNameEdit.getText().toString();
		birthday = birthdayView.getText().toString();
		province = provinceView.getText().toString();
		city = cityView.getText().toString();
		
		// A nickname is required only when the cached profile has none.
		if ((userInfo == null || userInfo.UserName == null || "".equals(userInfo.UserName.trim())) && 
				(userName == null || "".equals(userName.trim()))) {
			ToastUtils.show(activity, activity.getString(R.string.has_not_user_name_label));
			return;
		}
		//验证birthday是否在当前之前
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		Date birthdayDate = null;
		// An unparseable birthday leaves birthdayDate null, which skips the future-date check
		// instead of blocking the save.
		try {
			birthdayDate = sdf.parse(birthday);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Date currentData = new Date();
		// Dates after now are rejected with a toast; today passes, because it parses to midnight,
		// which is not after the current time.
		if(birthdayDate != null && birthdayDate.after(currentData)) {
			ToastUtils.show(activity, "您选择的生日超过当前时间，请重新选择");
			return;
		}
		
		progressDialog.show();
		ToastUtils.log(currentPageName, userName+" birthdayString="+birthday+" provinceString="+province+" cityString="+city+" gendar="+gender+" avatarUrl="+avatarUrl);

		String request = SignedUrlBuilder.identity(activity,  HttpClientApi.apiUrl("/api/User/UpdateUserInfo"));
	    JSONObject param = new JSONObject();
		try {
			// Nickname, province, city and birthday are sent only when they differ from the cached
			// UserInfo, or always when there is none. genderCode and astroCode are always sent, as strings.
			if(userInfo == null || ! userName.equals(userInfo.UserName))
				param.put("userName", userName);
			param.put("genderCode", genderCode+"");
			if(userInfo == null || ! province.equals(userInfo.Province))
				param.put("province", province);
			if(userInfo == null || ! city.equals(userInfo.City))
				param.put("city", city);
			if(userInfo == null || ! birthday.equals(userInfo.Birthday))
				param.put("birthday", birthday);
			param.put("astroCode", astroCode+"");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Type type = new PersonalSettingUserInfoType(this).getType();
		// Posts the JSON body raw, with the response typed by PersonalSettingUserInfoType and
		// passed to PersonalSettingLoginListener.
		HttpClientApi.postRaw(activity, request, param.toString(), type, new PersonalSettingLoginListener(this), null, progressDialog);
	}
	
	private void requestUserInfo(){
		// Used when no matching cache exists; the progress dialog shown here is passed on to the
		// request.
		progressDialog.show();
		String request = SignedUrlBuilder.identity(activity,  "/api/User/GetUserInfo");
		Type type = new PersonalSettingLoginType(this).getType();
		HttpClientApi.getApi(activity, request, null, type, new PersonalSettingUserInfoListener(this), null, progressDialog);
	}

	private void showBirthdayPicker(TextView clickView, Date date) {
		// The popup and picker are built on first use, and later calls only reset the date.
		// Listeners are attached only when the popup is built, so they keep the first clickView
		// passed.
		if (birthdayPopup == null) {
			birthdayPicker = new WheelDatePicker(activity, date);
			birthdayPicker.setHideBottomListener(new PersonalSettingDialogCancelListener(this));
			birthdayPicker.setFinishBottomListener(new PersonalSettingDatePickedListener(this, clickView));
			birthdayPicker.setPickNumChangeListener(new PersonalSettingDateSetListener(this, clickView));
			birthdayPopup = new PopupWindow(birthdayPicker,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// An empty BitmapDrawable background, together with outside-touchable and focusable,
			// lets the popup close on an outside touch or the back key.
			birthdayPopup.setBackgroundDrawable(new BitmapDrawable());
			birthdayPopup.setOutsideTouchable(true);
			birthdayPopup.setFocusable(true);
		} else {
			birthdayPicker.setData(date);
		}
		// A call while the popup is showing closes it instead of opening a second one.
		if (birthdayPopup.isShowing()) {
			birthdayPopup.dismiss();
		} else {
			View parentView = activity.getWindow().getDecorView();
			birthdayPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
		}
	}
	
	final void showOptionPicker(TextView clickView, String[] data, int select){
		// The row text is set to the preselected item, so the row shows it as soon as the picker
		// opens.
		if (data != null && data.length > select)
			clickView.setText(data[select]);
		// This method works through the cityPopup and cityPicker fields, which its listeners read.
		// Listeners are set again on each call so they point at the current clickView.
		if (cityPopup == null) {
			cityPicker = new SinglePickerView(activity, data, select);
			cityPopup = new PopupWindow(cityPicker,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			cityPopup.setBackgroundDrawable(new BitmapDrawable());
			cityPopup.setOutsideTouchable(true);
			cityPopup.setFocusable(true);
		} else {
			cityPicker.setData(data, select);
		}
		cityPicker.setHideBottomListener(new PersonalSettingSecondDialogCancelListener(this));
		cityPicker.setFinishBottomListener(new PersonalSettingSecondPickerListener(this, clickView));
		cityPicker.setPickNumChangeListener(new PersonalSettingSecondPickerChangeListener(this, clickView));
		
		if (cityPopup.isShowing()) {
			cityPopup.dismiss();
		} else {
			View parentView = activity.getWindow().getDecorView();
			cityPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
		}
	}
	
	final void showProvincePicker(TextView clickView, String[] data, int select){
		if (data != null && data.length > select)
			clickView.setText(data[select]);
		// This method works through the provincePopup and provincePicker fields. It is the one the
		// province row opens.
		if (provincePopup == null) {
			provincePicker = new SinglePickerView(activity, data, select);
			provincePopup = new PopupWindow(provincePicker,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			provincePopup.setBackgroundDrawable(new BitmapDrawable());
			provincePopup.setOutsideTouchable(true);
			provincePopup.setFocusable(true);
		} else {
			provincePicker.setData(data, select);
		}
		provincePicker.setHideBottomListener(new PersonalSettingEmptyDialogListener(this));
		provincePicker.setFinishBottomListener(new PersonalSettingEmptyPickListener(this));
		// Only the wheel-change listener gets the province row; the hide and finish listeners take
		// no view.
		provincePicker.setPickNumChangeListener(new PersonalSettingCityChangeListener(this, clickView));
		
		if (provincePopup.isShowing()) {
			provincePopup.dismiss();
		} else {
			View parentView = activity.getWindow().getDecorView();
			provincePopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * Uses the same build-once, reuse and toggle pattern, with listeners reset on each call for
	 * this clickView. Unlike the province and option pickers, it does not pre-fill the row text.
	 */
	private void showSexPicker(TextView clickView, String[] data, int select) {
		if (sexPopup == null) {
			sexPicker = new SinglePickerView(activity, data, select);
			sexPopup = new PopupWindow(sexPicker,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			sexPopup.setBackgroundDrawable(new BitmapDrawable());
			sexPopup.setOutsideTouchable(true);
			sexPopup.setFocusable(true);
		} else {
			sexPicker.setData(data, select);
		}
		sexPicker.setHideBottomListener(new PersonalSettingThirdDialogCancelListener(this));
		sexPicker.setFinishBottomListener(new PersonalSettingThirdPickerListener(this, clickView));
		sexPicker.setPickNumChangeListener(new PersonalSettingThirdPickerChangeListener(this, clickView));

		if (sexPopup.isShowing()) {
			sexPopup.dismiss();
		} else {
			View parentView = activity.getWindow().getDecorView();
			sexPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Mirrors showSexPicker using the constellation popup and an astroNames index.
	 */
	private void showConstellationPicker(TextView clickView, String[] data, int select) {
		if (constellationPopup == null) {
			constellationPicker = new SinglePickerView(activity, data, select);
			constellationPopup = new PopupWindow(constellationPicker,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			constellationPopup.setBackgroundDrawable(new BitmapDrawable());
			constellationPopup.setOutsideTouchable(true);
			constellationPopup.setFocusable(true);
		} else {
			constellationPicker.setData(data, select);
		}
		constellationPicker.setHideBottomListener(new PersonalSettingFourthDialogCancelListener(this));
		constellationPicker.setFinishBottomListener(new PersonalSettingFourthPickerListener(this, clickView));
		constellationPicker.setPickNumChangeListener(new PersonalSettingFourthPickerChangeListener(this, clickView));

		if (constellationPopup.isShowing()) {
			constellationPopup.dismiss();
		} else {
			View parentView = activity.getWindow().getDecorView();
			constellationPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
		}
	}
}
