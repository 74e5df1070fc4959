/*
 * Handles taps on the picture grid: the slot past the last picture adds pictures, up to 9, and any
 * other tap opens all selected pictures in a full-screen viewer.
 */
package com.nornetia.fo.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.R;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.ToastUtils;

class PicturePreviewClickListener implements AdapterView.OnItemClickListener {
	
	final DynamicSendActivity activity;
	
	PicturePreviewClickListener(DynamicSendActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 如是添加按钮
		if (position >= activity.selectedPics.size()) {
			// 判断是否超过数量限制
			if (activity.selectedPics.size() < 9) {
				activity.openImagePicker();
			} else {
				ToastUtils.show(activity.activity,
						String.format(activity.activity.getString(R.string.dynamic_max_pic_limit_label), 9));
			}
		} else {
			// 打开全屏浏览图片列表
			Bundle ivParams[] = new ImageViewerHelper()
					.buildImageParams(activity.activity, activity.selectedPics, -1);
			Intent intent = new BuilderIntent(activity.activity, FoZoomedImageActivity2.class)
				.putStringArrayListExtra("img_urls", activity.selectedPics)
				.putExtra("index", position)
				.putExtra("image_params", ivParams);
			activity.activity.startActivity(intent);
		}
		
	}
	
}
