/*
 * Hosts a ShakeFragment in the shake container, marking through its arguments that it runs inside
 * this activity.
 */
package com.nornetia.fo.discover;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity2;

public class ShakeActivity extends BaseActionBarActivity2 {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_frame_layout);
		
		if (savedInstanceState != null) {
			// On recreation the fragment manager restores the fragment already added, so adding
			// another here would stack a second one.
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		ShakeFragment shakeFragment = new ShakeFragment();
		Bundle data = new Bundle();
        data.putBoolean("inside_activity", true);
        shakeFragment.setArguments(data);
		
		transaction.add(R.id.fragment_container, shakeFragment);
		transaction.commit();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
