/*
 * Shows a privacy-settings screen with two rows, each of which opens a GlobalPopup list of the
 * same three visibility choices. onCreate sets the title, the click handlers and the option
 * labels, and the activity keeps no selection state.
 */
package com.nornetia.fo.profile;

import android.os.Bundle;
import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.utils.GlobalPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends BaseActionBarActivity implements View.OnClickListener {
	private View articleRow;
	private View characterArrowRow;
	
	/**
	 * Both option lists hold the same three labels in the same order: fully public, friends only,
	 * and only me.
	 */
	private List articleOptions = new ArrayList();
	private List characterOptions = new ArrayList();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dn_activity_privacy_setting);
		
		initActionBar();
		
		if (titleView != null) {
			titleView.setText("隐私设置");
		}
		
		articleRow = findViewById(R.id.privacy_article_rl);
		characterArrowRow = findViewById(R.id.privacy_character_arrow_rl);
		
		articleRow.setOnClickListener(this);
		characterArrowRow.setOnClickListener(this);
		
		articleOptions.add("完全公开");
		articleOptions.add("仅对好友可见");
		articleOptions.add("仅自己可见");
		
		characterOptions.add("完全公开");
		characterOptions.add("仅对好友可见");
		characterOptions.add("仅自己可见");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.privacy_article_rl:
			// The index passed to the selection callback is neither stored nor sent.
			GlobalPopup.showPopupV2(this, articleOptions, true, false, new GlobalPopup.OnItemSelectedListener() {
				@Override
				public void onItemSelected(int index) {}
			});
			break;
		case R.id.privacy_character_arrow_rl:
			GlobalPopup.showPopupV2(this, characterOptions, true, false, new GlobalPopup.OnItemSelectedListener() {
				@Override
				public void onItemSelected(int index) {}
			});
			break;
		default:
			break;
		}
	}
}
