/*
 * Maps five tab radio buttons to ViewPager pages 0 to 4 (home, community, message, shop, profile)
 * and any other id is ignored. Passing false switches pages at once, without a smooth scroll.
 */
package com.nornetia.fo.main;

import com.nornetia.fo.R;
import com.nornetia.fo.widgets.NestRadioGroup;

class TabCheckedChangeListener implements NestRadioGroup.RadioCheckListener {

	final MainActivity activity;

	TabCheckedChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_home_rb:
			activity.viewPager.setCurrentItem(0, false);
			break;
		case R.id.tab_community_rb:
			activity.viewPager.setCurrentItem(1, false);
			break;
		case R.id.tab_message_rb:
			activity.viewPager.setCurrentItem(2, false);
			break;
		case R.id.tab_shop_rb:
			activity.viewPager.setCurrentItem(3, false);
			break;
		case R.id.tab_profile_rb:
			activity.viewPager.setCurrentItem(4, false);
			break;
		}
	}
	
}
