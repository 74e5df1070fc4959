package com.nornetia.fo.main;

import android.view.View;

import com.android.volley.Response;
import com.quararex.dna.model2.BaseModel;

import java.util.HashMap;

class FeatureFlagsCallback implements Response.Listener<BaseModel<HashMap>> {

	final MainActivity activity;
	
	FeatureFlagsCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(BaseModel<HashMap> response) {
		HashMap map = response.ReturnObject;
		if(map == null)
		{
			return;
		}
		// Both values are read as Boolean from keys "5000" and "4006" (a missing key counts as false),
		// then saved to prefs before the UI is touched.
		activity.isShowShopping = Boolean.TRUE.equals(map.get("5000"));
		activity.isShowGame = Boolean.TRUE.equals(map.get("4006"));
		activity.cacheStore.put("isShowShopping", activity.isShowShopping);
		activity.cacheStore.put("isShowGame", activity.isShowGame);
		activity.currentProfile.refresh();
		
		// Shop tab visibility follows isShowShopping: false hides it, true shows it.
		if(!activity.isShowShopping)
		{
			activity.shopTabContainer.setVisibility(View.GONE);
		}
		else
		{
			activity.shopTabContainer.setVisibility(View.VISIBLE);
		}
		
	}

}
