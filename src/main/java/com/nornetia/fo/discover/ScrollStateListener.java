/*
 * Restyles CharacterDetailActivity4's header and action bar as its MyScrollView changes state.
 * When scrolling stops at the top, it unlocks the scroll view and uses role_alpha_color. When
 * scrolling stops anywhere else, it locks scrolling, makes the action bar translucent and gives
 * the header translucent2. At the start and end of a scroll, the header goes back to
 * role_alpha_color.
 */
package com.nornetia.fo.discover;

import com.nornetia.fo.R;
import com.nornetia.fo.widgets.MyScrollView;
import com.quararex.dna.main.BaseActivity;
import com.quararex.dna.utils.ToastUtils;

class ScrollStateListener implements MyScrollView.OnStateChangeListener {

	CharacterDetailActivity4 activity;
	ScrollStateListener(CharacterDetailActivity4 activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(MyScrollView.ScrollState stateCode, int scrollY) {
		ToastUtils.log(BaseActivity.pageName,"state :" + stateCode.name());

		if (stateCode == MyScrollView.ScrollState.SCROLL_IDEL) {
			// 滚动还原
			if (activity.scrollView.isAtTop()) {
				activity.scrollView.unlockScroll();
				activity.setActionBarColor(activity.activity.getResources().getColor(R.color.role_alpha_color));
				activity.headerView
						.setBackgroundColor(activity.activity.getResources().getColor(R.color.role_alpha_color));
			} else {
				// Locking happens only when scrolling stops away from the top, and only a later
				// stop at the top unlocks it again.
				activity.scrollView.lockScroll();
				activity.setActionBarTranslucent(true);
				activity.headerView.setBackgroundColor(activity.activity.getResources().getColor(R.color.translucent2));
			}
		} else if (stateCode == MyScrollView.ScrollState.SCROLLING_START || stateCode == MyScrollView.ScrollState.SCROLLING_END) {
			activity.headerView.setBackgroundColor(activity.activity.getResources().getColor(R.color.role_alpha_color));
		}
		}
}
