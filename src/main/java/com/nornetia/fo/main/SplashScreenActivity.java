/*
 * Runs the splash screen: onCreate shows a cached ad or a default image, starts a per-second
 * countdown, requests fresh boot images and reads device info on a worker thread. The boot image
 * response caches the ad list and may redraw the ad while the countdown runs. The countdown
 * reaching zero, the skip label, or a return from the web page an ad tap opens all go through
 * gotoNextScreen to the guide or MainActivity. The listener and Runnable classes in this package
 * read and write its package-private fields directly, so they all share this state.
 */
package com.nornetia.fo.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.DateUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class SplashScreenActivity extends BaseActionBarActivity2 {
	public static final String TAG = SplashScreenActivity.class.getSimpleName();

	/**
	 * Set by the boot image listeners on both success and failure.
	 */
	boolean requestDone;

	/**
	 * First entry of the cached ad list, chosen by updateAdDisplay; AdClickListener reads its Url
	 * and flags.
	 */
	BaseAd.BaseAdImg currentAd;

	/**
	 * Seconds still to show; BootImgResponseListener redraws the ad only while this is above zero.
	 */
	int countdownSeconds = 0;

	boolean adClicked = false;

	/**
	 * True only while the cached ad passes its interval and date checks; taps on the image do
	 * nothing otherwise.
	 */
	boolean showingAd = false;

	/**
	 * One shared instance so removeCallbacks cancels exactly the pending countdown post.
	 */
	Runnable countdownRunnable = new CountdownRunnable(this);

	private boolean ready = true;

	TextView delaySecondsTimer;

	private ImageView contentImage;

	private ImageView bottomTextImage;

	FrameLayout backgroundLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_bak_v1_2_0_layout);
		backgroundLayout = (FrameLayout)findViewById(R.id.background);
		bottomTextImage = (ImageView) findViewById(R.id.splash_bottom_text_iv);
		contentImage = (ImageView) findViewById(R.id.splash_content_iv);
		delaySecondsTimer = (TextView) findViewById(R.id.splash_delay_seconds_timer_tv);
		// Taps while the default image shows are ignored by the listener's showingAd check.
		contentImage.setOnClickListener(new AdClickListener(this));

		// Running this before the request starts the countdown from cached data without waiting
		// for the network.
		updateAdDisplay();
		requestBootImgs();
		initStorage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result from the web page an ad tap opens leaves the splash, whatever the result
		// code.
		gotoNextScreen();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Swallowing the back key keeps the user here until the countdown, skip or an ad tap moves
		// on.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// 禁止启动页面返回键
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	private void initStorage() {
		new Thread(new InitStorageRunnable(this)).start();
	}

	final void gotoNextScreen() {
		// Without the guide flag set the guide opens first; otherwise MainActivity.
		boolean launchGuide = appCache.getBoolean("has_show_app_guide");
		if (!launchGuide) {
			new BuilderIntent(activity, AppGuideActivity.class).start();
			finish();
		} else {
			handler.removeCallbacks(countdownRunnable);
			new BuilderIntent(activity, MainActivity.class).start();
			finish();
		}
	}

	/**
	 * Builds a one-entry ad with fixed values: 8 second delay, skippable, clickable, one hour
	 * interval.
	 */
	private BaseAd createDefaultAd() {
		BaseAd baseAd = new BaseAd();
		baseAd.Version = 1;
		baseAd.AdImgs = new ArrayList<BaseAd.BaseAdImg>();
		BaseAd.BaseAdImg img;
		img = new BaseAd.BaseAdImg();
		img.Url = "http://www.baidu.com";
		img.Pic = "drawable://2130837783";
		img.index = 0;
		img.localPic = null;
		img.Type = 1;
		img.IsLocal = false;
		img.IsOutLink = true;
		img.DelaySeconds = 8;
		img.CanIgnore = true;
		img.IntervalHours = 1;
		img.CanClick = true;
		img.StartDate = "2016-02-18T15:00:00+08:00";
		img.EndDate = "2016-02-18T17:00:00+08:00";
		baseAd.AdImgs.add(img);
		return baseAd;
	}

	final void updateAdDisplay() {
		showingAd = false;
		// The ad qualifies only when the cached list is non-empty, more than IntervalHours have
		// passed since last_show_ad_mills, and now lies strictly between StartDate and EndDate.
		BaseAd baseAd = BaseAd.getBaseAd(activity, "key_advertise_imgs");
		if (baseAd != null && baseAd.AdImgs != null && baseAd.AdImgs.size() > 0) {
			currentAd = baseAd.AdImgs.get(0);
			long lastShowMills = appCache.getLong("last_show_ad_mills");
			Date now = new Date();
			long nowMills = now.getTime();
			// Example: IntervalHours 1 is 3,600,000 ms, so an ad last shown 30 minutes ago is
			// passed over for the default image.
			if ((nowMills - lastShowMills) > (currentAd.IntervalHours * 60 * 60 * 1000)) {
				Date startDate = DateUtils2.parseIsoDate(currentAd.StartDate);
				Date endDate = DateUtils2.parseIsoDate(currentAd.EndDate);
				// A null parsed date leaves showingAd false.
				if (startDate != null && endDate != null) {
					if (now.after(startDate) && now.before(endDate)) {
						showingAd = true;
						// Stamping the time here makes the next interval count from this showing.
						appCache.putLong("last_show_ad_mills", nowMills);
					}
				}
			}
		}

		// Without a qualifying ad the countdown lasts one second and the skip label stays hidden.
		int adDelaySeconds = 1;
		boolean adCanIgnore = false;
		if (showingAd) {
			adDelaySeconds = currentAd.DelaySeconds;
			adCanIgnore = currentAd.CanIgnore;
			loadAdImage(currentAd.Pic);
		} else {
			handler.postDelayed(new ShowDefaultAdRunnable(this), 500L);
		}

		// The skip label appears only for a shown ad whose CanIgnore is true.
		if (adCanIgnore && showingAd) {
			delaySecondsTimer.setVisibility(View.VISIBLE);
			delaySecondsTimer.setOnClickListener(new SkipClickListener(this));
		} else {
			delaySecondsTimer.setVisibility(View.GONE);
		}
		countdownSeconds = adDelaySeconds;
		adClicked = false;
		// Removing before posting keeps a single countdown chain when the boot image response
		// calls this method again; two chains would take two seconds off each second.
		handler.removeCallbacks(countdownRunnable);
		handler.post(countdownRunnable);
	}

	/**
	 * Assigned by a field initializer, so it exists before onCreate calls updateAdDisplay.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new SplashHandler(this);

	/**实现缩放动画*/

	/**
	 * Flags so we can pass multiple animation types into animateView
	 */
	private static final int FLAG_ONE = 1;
	/**
	 * Bit flags for animateView; FLAG_ONE | FLAG_TWO (3) fades and scales together.
	 */
	private static final int FLAG_TWO = 2;

	/**
	 * Animates the given view by scaling and fading in.
	 */
	public void animateView(View view, int animationFlags, long duration) {
		// Keyframes 0, 0, 1 hold the view hidden for the first half of the duration and bring it
		// in during the second half.
		PropertyValuesHolder fadeAnimation = PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 0.0f, 1f});

		PropertyValuesHolder scaleXAnimation = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0f, 0.0f, 1f});

		PropertyValuesHolder scaleYAnimation = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0f, 0.0f, 1f});

		ObjectAnimator animator = new ObjectAnimator();
		animator.setTarget(view);
		if ((animationFlags & FLAG_ONE) != 0) {
			addAnimators(animator, fadeAnimation);
		}
		if ((animationFlags & FLAG_TWO) != 0) {
			addAnimators(animator, scaleXAnimation, scaleYAnimation);
		}
		animator.setDuration(duration).start();
	}

	/**
	 * Convenience method to add property values to an animator
	 */
	public void addAnimators(ValueAnimator animator, PropertyValuesHolder... animations) {
		// Appends rather than replaces, keeping values already on the animator; a null varargs
		// array leaves it unchanged.
		PropertyValuesHolder[] oldValues = animator.getValues();
		int oldCnt = oldValues != null ? oldValues.length : 0;
		if (animations != null) {
			int newCnt = animations.length;
			// Example: one existing holder plus two new ones yields a three-element array with the
			// old one first.
			PropertyValuesHolder[] newappend = new PropertyValuesHolder[oldCnt + newCnt];
			if (oldCnt > 0) {
				for (int index = 0; index < oldCnt; index++) {
					newappend[index] = oldValues[index];
				}
			}
			for (int index = 0; index < newCnt; index++) {
				newappend[oldCnt + index] = animations[index];
			}
			animator.setValues(newappend);
		}
	}

	/**
	 * Each call uses a fresh AdImageSizeListener, which resizes contentImage and the background
	 * layout when the bitmap arrives.
	 */
	void loadAdImage(String adImageUrl) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(adImageUrl, contentImage, new AdImageSizeListener(this));
	}

	private void requestBootImgs() {
		BaseAd baseAd = BaseAd.getBaseAd(activity, "key_advertise_imgs");
		// Sends the cached ad Version, or 0 when nothing is cached.
		int version = 0;
		if (baseAd != null) {
			version = baseAd.Version;
		}
		String url = SignedUrlBuilder.identity(activity, "/api/Home/GetBootImgs");
		url += "?version=" + version;
		Type type = new BaseAdTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type, new BootImgResponseListener(this), new BootImgErrorListener2(this), null);
	}
}
