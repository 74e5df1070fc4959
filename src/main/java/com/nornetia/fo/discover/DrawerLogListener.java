/*
 * Logs every event from CharacterDetailActivity2's DrawerLayout at info level under the tag
 * drawer: each state change with its value, each slide offset, and each full opening and closing.
 * It changes no state.
 */
package com.nornetia.fo.discover;

import android.util.Log;
import android.view.View;

import com.nornetia.fo.widgets.DrawerLayout;

class DrawerLogListener implements DrawerLayout.DrawerListener{
    final CharacterDetailActivity2 activity;

    DrawerLogListener(CharacterDetailActivity2 activity) {
        this.activity = activity;
    }

	@Override
	public void onDrawerStateChanged(int state) {
		Log.i("drawer", "drawer的状态：" + state);
	}

	@Override
	public void onDrawerSlide(View v, float s) {
		Log.i("drawer", "" + s);
	}

	@Override
	public void onDrawerOpened(View v) {
		Log.i("drawer", "抽屉被完全打开了！");
	}

	@Override
	public void onDrawerClosed(View v) {
		Log.i("drawer", "抽屉被完全关闭了！");
	}
}
