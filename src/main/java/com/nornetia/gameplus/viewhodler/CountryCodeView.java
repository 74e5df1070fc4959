/*
 * Shows the dialog page for choosing an international dialling code. The choice is kept in the
 * static countryCode, which defaults to "+86". Country entries are parsed from a string array into
 * countryObjs, but only when that list is empty. An alphabet index is then built, and the
 * AlphabetListView is filled on the UI thread and scrolled to the current code. Picking an entry
 * stores its code, clears LoginInputPasswordView.phoneNum and returns to the previous view.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.customized.AlphabetListView;
import com.nornetia.gameplus.customized.AlphabetView;
import com.nornetia.gameplus.impl.RegionAdapter;
import com.nornetia.gameplus.model.CountryCodeModel;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * 国际区号
 */
public class CountryCodeView extends ViewHodler implements View.OnClickListener {
	
	RegionAdapter mAdapter;
	
	/**
	 * Starts empty for each instance, so each new view parses the resource array again.
	 */
	ArrayList<CountryCodeModel> countryObjs = new ArrayList<CountryCodeModel>();
	/**
	 * Maps each category to the index of its first entry in countryObjs, so the alphabet bar can
	 * jump straight to it.
	 */
	HashMap<String,Integer> mAlphaIndexer;
	AlphabetListView mAlphabetlistview;
	private Button mCloseButton;
	private ScrollView mCountryCodePlateScroll;

	/**
	 * Static, so the selected code outlives this view and is shared with other views.
	 */
	public static String countryCode = "+86";
	public static String tempCountryCode = "+86";
	private static int layoutId;
	
	
	private CountryCodeView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog mydialog) {
		super(context, layoutId, logincallback, mydialog);
	}
	public CountryCodeView(Activity context, GLoginDialog mydialog, LoginCallback logincallback) {
		this(context, getlayoutId(context), logincallback, mydialog);
		this.mydialog	=	mydialog;
	}

	public static int getlayoutId(Activity context) {
		if(Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(context, "gl_activity_select_region_code_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(context, "gl_activity_select_region_code");
		}
		return layoutId;
	}
	
	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		mAlphabetlistview = (AlphabetListView) mydialog.findViewById(ResourceUtil.getId(myact, "alphabetListView"));
		mCountryCodePlateScroll = (ScrollView) mydialog.findViewById(ResourceUtil.getId(myact,"gl_country_code_plate_scroll"));
		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mCloseButton.setOnClickListener(this);
		// Must run after mCloseButton is found, because hideKeyboard uses that button's window
		// token.
		showCountryCodes();
		AlphabetView.initList(Util.mAlphabetList);
	}
	
	
	/**
	 * 
	 * @Description: (显示国际区号) 
	 */
	private void showCountryCodes() {
		// Parsing is synchronous, so processingFlag is set and cleared around it in the same call.
		if (countryObjs == null || countryObjs.size() < 1) {
			if(!mydialog.processingFlag) {
				mydialog.processingFlag = true;
				hideKeyboard();
				initializeCountrycodeList(myact);
				mydialog.processingFlag = false;
				getCountrycodeSuccess();
			}
		} else {
			getCountrycodeSuccess();
		}
	}
   
	public void hideCountryCodes() {
		if (mCountryCodePlateScroll != null) {
			mCountryCodePlateScroll.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 
	 * @Description: (国际区号列表的初始化) 
	 * @param context
	 * @return
	 */
	private boolean initializeCountrycodeList(Activity context) {
        String[] countrycodes = getArray("gl_youyun_region_codes",context);
        for (String theCountrycode : countrycodes) {
            // Each entry is split on single spaces and kept only if it has exactly three parts.
            // For example, "a b c" is kept, but "a b" or "a b c d" is skipped.
            String[] array = theCountrycode.split(" ");
            if (array.length == 3) {
                CountryCodeModel countrycode = new CountryCodeModel(array[0],array[1],array[2]);
                countryObjs.add(countrycode);
            }
        }
        return true;
    }
	
	/** 
     * 获取string_array.xml中的内容 
     *  
     * @param resId 
     * @return 
     */  
    public String[] getArray(String resId,Activity activity) {
    	return activity==null?null:activity.getResources().getStringArray(ResourceUtil.getStringArrayId(activity, resId));  
    }
    
    /**
     * Returns 0 when the code is not found or the list is null, so the list then scrolls to its
     * first entry.
     */
    final int getCodePositonFromlist(String countrycode) {
    	if (countryObjs == null) {
			return 0;
		}
        for (int i = 0; i < countryObjs.size(); i++) {
            if (countrycode.equals(countryObjs.get(i).getCode())) {
                return i;
            }
        }
        return 0;
    }
    
    final void hideKeyboard() {
        InputMethodManager imm = ((InputMethodManager)myact.getSystemService("input_method"));
        if(imm != null && imm.isActive()) {
            // Does nothing when the input method manager reports no active input.
            imm.hideSoftInputFromWindow(mCloseButton.getWindowToken(), 0);
        }
    }
    
    private void getCountrycodeSuccess() {
        if (countryObjs != null && countryObjs.size() > 0) {
        	initCountryCodeView(myact);
        } 
    }
    
    protected void onCountryCodeSelected(CountryCodeModel countrycode) {
        countryCode = countrycode.getCode();
        LoginInputPasswordView.phoneNum = "";
        gobackView();
        System.out.println("SUNXINXIN   "+ "+++++++++++++   " + countrycode.getCode());
    }
    
    private void initCountryCodeView(Activity activity) {
        // The adapter and list work on the UI thread, so the whole build is posted there.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mAlphaIndexer == null) {
                    mAlphaIndexer = new HashMap<String,Integer>();
                }
                // An index is recorded only where the category changes from the previous entry.
                // For categories A, A, B this gives {A:0, B:2}.
                for (int i = 0;i < countryObjs.size(); i++) {
                    CountryCodeModel bean = countryObjs.get(i);
                    CountryCodeModel tempbean = null;
                    if ((i - 1) >= 0) {
                        tempbean = countryObjs.get(i-1);
                    }
                    if(bean != null && tempbean == null) {
                    	mAlphaIndexer.put(bean.getCountrycodeCategoryCategory(),i);
                    } else if (!tempbean.getCountrycodeCategoryCategory().equals(bean.getCountrycodeCategoryCategory())) {
                        mAlphaIndexer.put(bean.getCountrycodeCategoryCategory(),i);
                    }
                }
                mAdapter = new RegionAdapter(myact, countryObjs,countryCode);
                mAlphabetlistview.setAlphabetIndex(mAlphaIndexer);
                mAlphabetlistview.setAdapter(mAdapter);
                // Scrolls to the entry that matches the current countryCode.
                mAlphabetlistview.SetAlphabetListToPosition(getCodePositonFromlist(countryCode));
                mAlphabetlistview.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The click position is used directly as an index into countryObjs, the
                        // same list the adapter was built from.
                        CountryCodeModel bean = countryObjs.get(position);
                        onCountryCodeSelected(bean);
                    }
                });
                hideKeyboard();
            }
        });
    }
    
	@Override
	public void onClick(View v) {
		int rsId = v.getId();
		if (rsId == ResourceUtil.getId(myact, "gl_btn_close")) {
			gobackView();
		} 
	}
}
