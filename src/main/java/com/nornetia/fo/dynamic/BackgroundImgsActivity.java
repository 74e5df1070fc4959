/*
 * Screen for choosing a background image from a server list and saving the choice. onCreate builds
 * a one-column pull-to-refresh grid, strips the thumbnail suffix from the current image URL passed
 * in the intent, and loads the list. Tapping the action bar's right text posts the first checked
 * image's URL to UpdateUserBackgroundImg, or shows a toast if none is checked.
 */
package com.nornetia.fo.dynamic;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.adapter.BackgroundAdapter;
import com.nornetia.fo.dynamic.model.BaseBackgroundImg;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackgroundImgsActivity extends BaseActionBarActivity implements
		View.OnClickListener {

	PullToRefreshGridView gridView;
	BackgroundAdapter adapter;
	List<BaseBackgroundImg> imgs = new ArrayList<BaseBackgroundImg>();
	String currentImgUrl;
	/**
	 * The same column count of 1 is given to the grid in initViews and to the adapter in onCreate.
	 */
	private int numColumns = 1;

	// -----------------Override Methods-----------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dn_background_imgs_layout);
		initViews();
		currentImgUrl = getIntent().getStringExtra("BackgroundImg");
		if (currentImgUrl != null) {
			// 去掉缩略图后缀"_m"，得到原图地址
			int firstIdx = currentImgUrl.lastIndexOf("_m");
			int lastIdx = currentImgUrl.lastIndexOf(".");
			// Example: a/b_m.jpg gives firstIdx 3 and lastIdx 5, so the result is a/b followed by
			// .jpg, that is a/b.jpg; if either marker is missing or at index 0 the URL stays as it
			// is.
			if (firstIdx > 0 && lastIdx > 0) {
				currentImgUrl = currentImgUrl.substring(0, firstIdx) + currentImgUrl.substring(lastIdx);
			}
		}
		adapter = new BackgroundAdapter(activity, imgs, numColumns);
		gridView.setAdapter(adapter);
		loadBackgroundImgs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(activity
					.getString(R.string.dn_background_imgs_label));
		}
		if (rightText != null) {
			rightText.setVisibility(View.VISIBLE);
			// The right text acts as the confirm button; its clicks go to onClick below.
			rightText.setText("确定");
			rightText.setOnClickListener(this);
		}
		gridView = (PullToRefreshGridView) this.findViewById(R.id.imgs_gv);
		gridView.setOnRefreshListener(new BackgroundImgsRefreshListener(this));
		gridView.getRefreshableView().setNumColumns(numColumns);
		gridView.setOnItemClickListener(new BackgroundImgsItemClickListener(this));
	}

	// -----------------Logic Methods-----------------

	final void updateBackgroundImg(String imgurl) {
		progressDialog.show();
		String url = "";
		url = SignedUrlBuilder.identity(activity,
				"/api/user/UpdateUserBackgroundImg");
		// The image URL is percent-encoded for the query string, and mills adds the current time
		// so each request URL differs.
		url = url + "?imgurl=" + Uri.encode(imgurl) + "&mills=" + System.currentTimeMillis();
		Type type = new BackgroundImgUrlToken(this).getType();
		Map<String, String> params = new HashMap<String, String>();
		params.put("imgurl", imgurl);
		HttpClientApi.postApi(activity, url, null, type,
				new BackgroundImgResultCallback(this), null, progressDialog);
	}

	final void loadBackgroundImgs() {
		progressDialog.show();
		String url = "";
		url = SignedUrlBuilder.identity(activity,
				"/api/user/GetBackgroundImgs");
		Type type = new BackgroundImgListToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type,
				new BackgroundImgListCallback(this), null, progressDialog);
	}

	@Override
	public void onClick(View v) {
		// Only the right action-bar text is handled; other clicks do nothing.
		switch (v.getId()) {
		case R.id.base_custom_actionbar_right_tv:
			String imgurl = null;
			// Only the first checked image is used; the loop stops there.
			for (BaseBackgroundImg img : imgs) {
				if (img.checked) {
					imgurl = img.imgurl;
					break;
				}
			}
			// With nothing checked, a toast asks the user to pick an image and no request is sent.
			if (imgurl == null) {
				ToastUtils.show(activity, "请选择背景图");
				return;
			}
			updateBackgroundImg(imgurl);
			break;
		}
	}

}
