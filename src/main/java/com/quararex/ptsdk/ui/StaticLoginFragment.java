/*
 * Builds the account and password login dialog, sending every button and caption to one onClick
 * that dispatches on which view was pressed. onCreateView must run before any click arrives, since
 * onClick compares the clicked view against the fields it assigns there. LoginManager checks and a
 * company id array resource decide whether the company-305 entry shows, and third-party mode hides
 * the register, forget and other login entries. Text edits go to a StaticLoginTextWatcher and key
 * events to a StaticLoginKeyListener, both given this fragment. A valid submit hands trimmed
 * credentials to LoginManager.staticLogin, while closing removes the dialog and reports a cancel
 * through the LoginManager callback.
 */
package com.quararex.ptsdk.ui;

import android.content.Intent;
import android.net.Uri;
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

import com.quararex.mcommon.util.L;
import com.quararex.mcommon.util.ManifestUtil;
import com.quararex.mcommon.util.ResourceHelper;
import com.quararex.ptsdk.app.DialogFragment;
import com.quararex.ptsdk.service.ServiceApi;
import com.quararex.ptsdk.thirdlogin.ThirdLoginManager;

public class StaticLoginFragment extends DialogFragment implements View.OnClickListener{
	private final String TAG = "StaticLoginFragment";
	EditText login_account;
	EditText login_pass;
	String loginTypeHint;
	Button clear_account;
	Button clear_pass;
	ImageView close_fragment;//关闭Fragment
	TextView do_login;
	TextView register;
	TextView forget;
	TextView third_login_btn;
	TextView  snaccount_login_btn;
	TextView snaccount_login_txt;
	
	/**
	 * One key listener instance is shared by the root view and both text fields, so the same
	 * handler sees keys whichever of them has focus.
	 */
	private View.OnKeyListener listner = new StaticLoginKeyListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is looked up by name at run time through ResourceHelper rather than a compiled
		// R field; every layout, id and array below is found the same way.
		setStyle(2, ResourceHelper.getId(getActivity(), "R.style.PTSDKDialogTheme"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceHelper.getId(getActivity(), "R.layout.ptsdk_fragment_static_login"), container, false);

		login_account = (EditText)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.accountEditText"));
		login_pass = (EditText)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.passwordEditText"));
		clear_account = (Button)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.button_clear_account"));
		clear_pass = (Button)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.button_clear_password"));
		close_fragment =  (ImageView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fragment_close"));//关闭Fragment
		do_login = (TextView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.submitTextView"));
		register = (TextView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.register"));
		forget = (TextView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.forget"));
		third_login_btn = (TextView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.third_login"));
		snaccount_login_btn = (TextView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.snaccount_login_btn"));
		snaccount_login_txt = (TextView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.snaccount_login_txt"));
		
		// This company id list is used here only to feed the hasSnAccount check that gates the
		// company-305 entry.
		int[] layout_third_login_companyId_list = getResources().getIntArray(ResourceHelper.getId(getActivity(), "R.array.ptsdk_third_login_companyId_list"));
		
		//显示或隐藏第三方登录
		third_login_btn.setVisibility(View.INVISIBLE);
		//显示旧平台帐号登录
		if (snaccount_login_txt!=null && snaccount_login_btn!=null 
				&& LoginManager.CheckThirdApp(LoginManager.GetContext(),305)
				&& ThirdLoginManager.hasSnAccount(layout_third_login_companyId_list)){
			// Reached only when both views exist in the layout, CheckThirdApp accepts company id
			// 305 and the resource list passes hasSnAccount; otherwise these views keep their
			// layout visibility and get no click listener.
			Log.d("StaticLoginFragment", "snaccount exist");
			snaccount_login_btn.setVisibility(View.VISIBLE);
			snaccount_login_txt.setVisibility(View.VISIBLE);
			snaccount_login_btn.setOnClickListener(this);
			snaccount_login_txt.setOnClickListener(this);
		}	
		// In third-party login mode every alternative entry is set to GONE, overriding the VISIBLE
		// set just above; the null checks let layouts omit these views.
		if (LoginManager.IsThirdLogin()){
			if (register!=null) register.setVisibility(View.GONE);
			if (forget!=null) forget.setVisibility(View.GONE);
			if (third_login_btn!=null) third_login_btn.setVisibility(View.GONE);
			if (snaccount_login_btn!=null) snaccount_login_btn.setVisibility(View.GONE);
			if (snaccount_login_txt!=null) snaccount_login_txt.setVisibility(View.GONE);
		}
		// The optional ACCOUNT_TYPE manifest meta-data replaces the account hint; when it is
		// absent the layout's own hint stays.
		loginTypeHint = ManifestUtil.getMetaData(getActivity(),"ACCOUNT_TYPE");
		if (loginTypeHint!=null){
			login_account.setHint(loginTypeHint);
		}
		
		// Both fields share one watcher instance, and TextWatcher callbacks carry no view, so the
		// watcher must use the fragment to tell the fields apart.
		login_account.addTextChangedListener(mTextWatcher);
	    login_pass.addTextChangedListener(mTextWatcher);
	    clear_account.setOnClickListener(this);
	    clear_pass.setOnClickListener(this);
	    close_fragment.setOnClickListener(this);
	    do_login.setOnClickListener(this);
	    register.setOnClickListener(this);
	    forget.setOnClickListener(this);
	    third_login_btn.setOnClickListener(this);
	    
	    // The root view takes focus in touch mode so its key listener receives key events before
	    // any field is tapped.
	    view.setFocusableInTouchMode(true);
	    view.requestFocus();
	    view.setOnKeyListener(listner);
	    login_account.setOnKeyListener(listner);
	    login_pass.setOnKeyListener(listner);
		return view;
	}

	private void closeFragment(){
		// The removal is committed first, then cancel code 1 with message "login canceled" and no
		// data is reported; commit is asynchronous, so the callback can run before the fragment is
		// actually gone.
		getFragmentManager().beginTransaction().remove(this).commit();
		//report the cancellation to the caller
		LoginManager.GetCallback().callback(1, "login canceled", null);
	}
	
	//onClick
    @Override
    public void onClick(View v) {
    	// Each branch compares against a view captured in onCreateView; a view matching none of
    	// them does nothing.
    	if (v.equals(register)){
    		// The ServiceApi app id fills the query string of the registration page, which opens
    		// in whatever app handles ACTION_VIEW for that URI.
    		String registUrl = String.format("http://register.portal.example/register/index?appId=%s&pageType=mini",ServiceApi.getAppId());
    		Uri uri = Uri.parse(registUrl);
        	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        	startActivity(intent);
    	} else if (v.equals(forget)){
        Uri uri = Uri.parse("http://safe.portal.example");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    	} else if(v.equals(clear_account)){
    		login_account.setText("");
    	} else if (v.equals(clear_pass)){
    		login_pass.setText("");
    	} else if(v.equals(close_fragment)){
    		closeFragment();
    	} else if(v.equals(do_login)){
    		// Both values are trimmed, so whitespace-only input counts as empty; the account is
    		// checked first, so with both blank only the account prompt shows.
    		String username = login_account.getText().toString().trim();
    		String password = login_pass.getText().toString().trim();
    		if (username==null || username.equals("")){
    			Toast.makeText(getActivity().getApplicationContext(), "请输入账号", Toast.LENGTH_SHORT).show();
    		} else if (password==null || password.equals("")){
    			Toast.makeText(getActivity().getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
    		} else {
    			// Only non-empty trimmed values reach staticLogin; no other format check is done
    			// here.
    			LoginManager.staticLogin(username,password);
    		}
    	} else if (v.equals(third_login_btn)){
    		L.d(TAG, "onClick third_login_btn");
    		LoginManager.ShowThirdLoginFragment();
    	} else if (v.equals(snaccount_login_btn)){
    		L.d(TAG, "onClick snaccount_login_btn");
    		// The button and its caption do the same thing: start a third-party login for company
    		// id 305 with the shared LoginManager context and callback.
    		LoginManager.thirdLogin(
					LoginManager.GetContext(),
					305,
					LoginManager.GetCallback());
    	}  else if (v.equals(snaccount_login_txt)){
    		L.d(TAG, "onClick snaccount_login_txt");
    		LoginManager.thirdLogin(
					LoginManager.GetContext(),
					305,
					LoginManager.GetCallback());
    	}
    }
    
    /**
     * This field initializer runs at construction, before onCreateView attaches the watcher to
     * both fields.
     */
    TextWatcher mTextWatcher = new StaticLoginTextWatcher(this);	
}
