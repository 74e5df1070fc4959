/*
 * Collects a real name, ID code and mail address in a dialog and passes them to
 * LoginManager.fcmLogin once all three are filled in. The constructor creates the text watcher
 * with this fragment, and onCreateView attaches it to all three fields. Clicks on the clear
 * buttons, close and submit all go through one onClick that compares against the views found in
 * onCreateView. In landscape the hints and hint colors come from string and selector resources.
 * Closing only removes the fragment and reports nothing.
 */
package com.quararex.ptsdk.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quararex.mcommon.util.ResourceHelper;
import com.quararex.ptsdk.app.DialogFragment;
import com.quararex.ptsdk.utils.ScreenOrientationUtil;

public class UserDataFillFragment extends DialogFragment implements View.OnClickListener{
	public static final String TAG = "UserDataFillFragment";
	EditText user_name;
	EditText user_code;
	EditText user_mail;
	Button clear_name;
	Button clear_code;
	Button clear_mail;
	ImageView close_fragment;//关闭Fragment
	TextView do_submit;
	TextWatcher mTextWatcher;
	
	public UserDataFillFragment() {
		super();
		// Created in the constructor so the watcher already exists when onCreateView attaches it.
		mTextWatcher = new UserDataFillTextWatcher(this);
		Log.d(TAG, TAG);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		setStyle(2, ResourceHelper.getId(getActivity(), "R.style.PTSDKDialogTheme"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		View view = inflater.inflate(ResourceHelper.getId(getActivity(), "R.layout.ptsdk_fragment_user_data_fill"), container, false);

		user_name = (EditText)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.nameEditText"));
		user_code = (EditText)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.codeEditText"));
		user_mail = (EditText)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.mailEditText"));
		clear_name = (Button)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.button_clear_name"));
		clear_code = (Button)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.button_clear_code"));
		clear_mail = (Button)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.button_clear_mail"));
		close_fragment =  (ImageView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fragment_close"));//关闭Fragment
		do_submit = (TextView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.submitTextView"));

		user_name.addTextChangedListener(mTextWatcher);
	    user_code.addTextChangedListener(mTextWatcher);
	    user_mail.addTextChangedListener(mTextWatcher);
	    clear_name.setOnClickListener(this);
	    clear_code.setOnClickListener(this);
	    clear_mail.setOnClickListener(this);
	    close_fragment.setOnClickListener(this);
	    do_submit.setOnClickListener(this);
		// Only landscape and reverse landscape, as reported by ScreenOrientationUtil, get these
		// hints; other orientations keep the layout's hints.
		if(ScreenOrientationUtil.getScreenOrientation(getActivity()) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE 
				|| ScreenOrientationUtil.getScreenOrientation(getActivity()) == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ){
			user_name.setHint(ResourceHelper.getId(getActivity(), "R.string.ptsdk_user_real_name"));
			user_code.setHint(ResourceHelper.getId(getActivity(), "R.string.ptsdk_user_ID_code"));
			user_mail.setHint(ResourceHelper.getId(getActivity(), "R.string.ptsdk_user_mail_account"));
			// The same color selector resource is applied to all three fields' hints.
			user_name.setHintTextColor(getResources().getColorStateList(ResourceHelper.getId(getActivity(), "R.drawable.ptsdk_hint_color_selector")));
			user_code.setHintTextColor(getResources().getColorStateList(ResourceHelper.getId(getActivity(), "R.drawable.ptsdk_hint_color_selector")));
			user_mail.setHintTextColor(getResources().getColorStateList(ResourceHelper.getId(getActivity(), "R.drawable.ptsdk_hint_color_selector")));
		}
		return view;
	}

	private void closeFragment(){
		Log.d(TAG, "closeFragment");
		// Unlike the static login dialog, closing here sends nothing to the LoginManager callback;
		// commit performs the removal later on the main thread.
		getFragmentManager().beginTransaction().remove(this).commit();
	}
	
	//onClick
    @Override
    public void onClick(View v) {
    	// Each branch compares against a view captured in onCreateView; a view matching none of
    	// them does nothing.
    	if(v.equals(clear_name)){
    		user_name.setText("");
    	} else if (v.equals(clear_code)){
    		user_code.setText("");
    	} else if (v.equals(clear_mail)){
    		user_mail.setText("");
    	} else if(v.equals(close_fragment)){
    		closeFragment();
    	} else if(v.equals(do_submit)){
    		// Values are trimmed, so whitespace-only input is empty; checks run name, code, then
    		// mail, and only the first empty field is prompted.
    		String name = user_name.getText().toString().trim();
    		String code = user_code.getText().toString().trim();
    		String mail = user_mail.getText().toString().trim();
    		if (name==null || name.equals("")){
    			Toast.makeText(getActivity().getApplicationContext(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
    		} else if (code==null || code.equals("")){
    			Toast.makeText(getActivity().getApplicationContext(), "请输入身份证号", Toast.LENGTH_SHORT).show();
    		} else if (mail==null || mail.equals("")){
    			Toast.makeText(getActivity().getApplicationContext(), "请输入邮箱账号", Toast.LENGTH_SHORT).show();
    		} else {
    			// Only emptiness is checked; the ID code and mail format are not validated before
    			// this call.
    			LoginManager.fcmLogin(name,code,mail);
    		}
    	}
    }
}
