/*
 * Shows a one-time guide screen on top of the shared SplashActivity flow. On creation it registers
 * the device's unique id as the push alias and clears the cached jId when no push registration id
 * exists. Its hook overrides paint a blue background and load app_guide.jpg from storage into the
 * logo view, falling back to the bundled logo when that load fails. When loading finishes it
 * records that the guide was shown, opens MainActivity and closes itself.
 */
package com.nornetia.fo.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nornetia.fo.R;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.main.SplashActivity;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.CommonConstants;
import com.quararex.dna.utils.DeviceUtils2;
import com.quararex.dna.utils.FileUtils;
import com.quararex.dna.utils.ToastUtils;

import java.io.File;

public class AppGuideActivity extends SplashActivity{
	public static final String TAG2 = AppGuideActivity.class.getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The alias result is reported to AliasCallback2, which only logs it.
		cn.jpush.android.api.JPushInterface.setAlias(this, DeviceUtils2.getUniqueId(this), new AliasCallback2(this));
		String jiguangId = cn.jpush.android.api.JPushInterface.getRegistrationID(this);
		String udId = cn.jpush.android.api.JPushInterface.getUdid(this);
		ToastUtils.log(TAG2, "rid:"+jiguangId+",udid:"+udId);
		CacheStore appCache = CacheStore.getInstance(this);
		// A null or whitespace-only registration id overwrites jId with null.
		if(jiguangId==null||jiguangId.trim().equals("")){//clear jId 
			appCache.putString("jId",(String)null);
		}
	}

	@Override
	public void setupContent() {
		
	}

	@Override
	public void onLoadingFinished() {
		// Shown once: the next start goes from the splash to the ad or main page.
		appCache.putBoolean(CommonConstants.PREF_HAS_SHOW_APP_GUIDE, true);
		new BuilderIntent(activity, MainActivity.class).start();
		finish();
	}

	
	public void loadGuideImage(final ImageView logoIv) {
		// Builds a file URI to app_guide.jpg in the storage directory; GuideImageLoadListener
		// swaps in the default logo if the load fails, is cancelled or yields no bitmap.
		String imageFilePath = "file:///"+ FileUtils.getStorageDirectory() + File.separator + "app_guide.jpg";
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageFilePath,logoIv, new GuideImageLoadListener(this,logoIv));
	}
	
	public void setDefaultLogo(ImageView logoIv) {
		logoIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_splash_logo));
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)logoIv.getLayoutParams();
		// Creates match-parent width, wrap-content height params when the view has none, so the
		// centre gravity can still be applied.
		if(lp == null){
			lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		lp.gravity = Gravity.CENTER;
		logoIv.setLayoutParams(lp);
	}

	@Override
	public void initBackground(FrameLayout background) {
		background.setBackgroundColor(Color.BLUE);
	}

	@Override
	public void initLogo(ImageView logoIv) {
		logoIv.setOnClickListener(new GuideClickListener(this));
		loadGuideImage(logoIv);
	}
}
