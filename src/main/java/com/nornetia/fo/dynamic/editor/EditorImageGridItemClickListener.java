/*
 * Handles taps on the popup's picture grid. Any position at or past the number of picked paths is
 * the add slot, which opens the picture picker unless nine pictures are already chosen. Any other
 * position opens the zoomed viewer over the chosen pictures.
 */
package com.nornetia.fo.dynamic.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.nornetia.fo.R;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.ToastUtils;

/**
 * 点击图片列表
 */
class EditorImageGridItemClickListener implements OnItemClickListener {

	final ReplyPopup owner;

	EditorImageGridItemClickListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 最后一个item点击进入图片选择
		if (position >= this.owner.picPaths.size()) {
			// 添加按钮
			if (this.owner.picPaths.size() >= 9) {
				// With nine paths, picPaths.size() == 9, the add slot only toasts the limit
				// message formatted with 9 and returns.
				ToastUtils.show(this.owner.context, String.format(this.owner.context.getString(R.string.dynamic_max_pic_limit_label), 9));
				return;
			} else {
				this.owner.openPicSelector();
			}
		} else {
			// 图片
			ImageViewerHelper helper = new ImageViewerHelper();
			// Passes -1 to buildImageParams, then starts the viewer at the tapped index with every
			// picked path as img_urls.
			Bundle[] params = helper.buildImageParams(this.owner.context, this.owner.picPaths, -1);
			Intent i = new BuilderIntent(this.owner.context, FoZoomedImageActivity2.class).putStringArrayListExtra("img_urls", this.owner.picPaths).putExtra("index", position).putExtra("image_params", params);
			this.owner.context.startActivity(i);
		}
	}

}
