/*
 * Splash screen that shows a cached boot ad image, or a default drawable when none is cached, for
 * about three seconds. onCreate records the show time and displays the first cached ad image. It
 * then requests newer ad data from the server using the cached version number and starts a
 * background thread that counts out the delay. The timer thread and a returning ad screen both
 * post MSG_GO_MAIN to the shared handler; once skipped is set, the timer ends without posting.
 */
package com.nornetia.fo.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class AdvertiseActivity extends Activity {
	
	public static final String TAG = AdvertiseActivity.class.getSimpleName();
	public static final String DEFAULT_IMAGE_URI = "drawable://2130837781";
	
	private static final int REQUEST_CODE_AD = 1;
	private static final int MSG_GO_MAIN = 1;
	
	/**
	 * An AdvertiseHandler that holds this activity and receives MSG_GO_MAIN from the timer thread
	 * and from onActivityResult.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new AdvertiseHandler(this);

	/** 延时 3 秒 */
	private static final long SPLASH_DELAY_MS = 3000L;
	
	/**
	 * Advanced in 20 ms steps by the timer thread.
	 */
	private long elapsedMillis; // 耗费的毫秒数
	boolean skipped; // 是否已经要离开
	boolean adClicked;
	boolean adReady;
	
	BaseAd.BaseAdImg adImage;
	BaseAd adData;
	
	Activity activity;
	
	private ImageView logoView;
	private TextView skipButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.advertise_layout);
		
		activity = this;
		
		logoView = (ImageView) findViewById(R.id.logo);
		skipButton = (TextView) findViewById(R.id.ignore_action_tv);
		
		showAd();
		fetchBootImages();
		
		startDelayTimer();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for REQUEST_CODE_AD posts MSG_GO_MAIN, whatever the result code.
		if (requestCode == REQUEST_CODE_AD) {
			handler.sendEmptyMessage(MSG_GO_MAIN);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	final void showAd() {
		// The current time in ms is stored under last_show_ad_mills each time the splash shows.
		CacheStore.getInstance(activity).putLong("last_show_ad_mills"
				, new Date().getTime());
		
		adData = BaseAd.getBaseAd(activity, "key_advertise_imgs");
		if(adData != null) {
			List<BaseAd.BaseAdImg> adImgList = adData.AdImgs;
			if(adImgList != null && adImgList.size() > 0) {
				this.adImage = adImgList.get(0);
			}
		}
		
		// The image source is chosen in this order: the saved local file when localPic is
		// non-empty, then the remote Pic of the first ad image, then the default drawable URI.
		String picStr = DEFAULT_IMAGE_URI;
		if(adImage != null) {
			picStr = adImage.Pic;
			if(adImage.localPic != null && !"".equals(adImage.localPic)) {
				picStr = adImage.localPic;
			}
		}
		
		ImageLoader.getInstance().displayImage(picStr, logoView, new AdvertiseImageListener(this));
		
		// The logo is clickable only when there is an ad image; the skip button always gets a
		// listener.
		if(adImage != null) {
			logoView.setOnClickListener(new AdvertiseClickListener(this));
		}
		
		skipButton.setOnClickListener(new AdvertiseClickListener2(this));
	}

	final void fetchBootImages() {
		// The version is 0 when nothing is cached, e.g. a cached version 5 adds ?version=5;
		// AdvertiseAdCallback handles the reply and AdvertiseErrorListener handles errors.
		int version = 0;
		if(adData != null) {
			version = adData.Version;
		}
		
		String url = SignedUrlBuilder.identity(activity
				, "/api/Home/GetBootImgs");
		url += "?version=" + version;

		Type type = new AdvertiseAdTypeToken(this).getType();
		HttpClientApi.getApi(activity, url
				, null, type, new AdvertiseAdCallback(this)
				, new AdvertiseErrorListener(this), null);
	}
	
	// 将广告图保存到本地, 并记录本地路径
	public void saveAdImage(final Bitmap bitmap, final BaseAd.BaseAdImg img) {
		// Both values are needed because the local path is written into adData, which is then
		// saved back under the same key.
		if(img == null || adData == null) {
			return;
		}
		
		BufferedOutputStream bos = null;
		try {
			String imgName = img.Pic.substring(img.Pic.lastIndexOf("/"));
			File saveFile = new File(FileUtils.getImageDir()+File.separator+ imgName);
			bos = new BufferedOutputStream(new FileOutputStream(saveFile));
			
			// Always written as JPEG at quality 100, whatever the source format.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			
			// localPic is set only after the write has succeeded, so showAd prefers this file from
			// the next launch on.
			img.localPic = "file://" + saveFile.getAbsolutePath();
			BaseAd.setBaseAd(activity
					, adData, "key_advertise_imgs");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@SuppressLint("HandlerLeak")
	class SplashTimer implements Runnable {

		@Override
		public void run() {
			// Elapsed time counts 20 ms sleep steps, not wall time: after 150 steps it is 3000,
			// which still loops, and the 151st step reaches 3020 and ends the loop.
			while (elapsedMillis <= SPLASH_DELAY_MS && !skipped) {
				
				try {
					Thread.sleep(20);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				elapsedMillis += 20;
			}
			
			if(!skipped) {
				handler.sendEmptyMessage(MSG_GO_MAIN);
			}
		}
	}
	
	private void startDelayTimer() {
		SplashTimer timer = new SplashTimer();
		// A plain thread with no reference kept; it stops only through the loop condition.
		new Thread(timer).start();
	}
}
