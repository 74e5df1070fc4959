/*
 * Fragment-side handler for taps on the picture grid. It first focuses the owner's input box, then
 * acts on the tapped position through the fragment's owner. The add slot past the last picture
 * opens the picture picker unless nine are picked. A tapped picture opens the zoomed viewer over
 * all picked paths.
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
class ImageGridItemClickListener implements OnItemClickListener {

	final ReplyPopupFragment owner;

	ImageGridItemClickListener(ReplyPopupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 编辑框获取焦点
		this.owner.owner.inputEdit.requestFocus();

		// 最后一个item点击进入图片选择
		if (position >= this.owner.owner.picPaths.size()) {
			// 添加按钮
			if (this.owner.owner.picPaths.size() >= 9) {
				// The limit is nine: with nine paths the add slot toasts the formatted message and
				// returns before the picker opens.
				ToastUtils.show(this.owner.owner.context, String.format(this.owner.owner.context.getString(R.string.dynamic_max_pic_limit_label), 9));
				return;
			} else {
				this.owner.owner.openPicSelector();
			}
		} else {
			// 图片
			ImageViewerHelper helper = new ImageViewerHelper();
			// The viewer gets every picked path as img_urls and the tapped position as index, so
			// it opens on the picture that was tapped.
			Bundle[] params = helper.buildImageParams(this.owner.owner.context, this.owner.owner.picPaths, -1);
			Intent i = new BuilderIntent(this.owner.owner.context, FoZoomedImageActivity2.class).putStringArrayListExtra("img_urls", this.owner.owner.picPaths).putExtra("index", position).putExtra("image_params", params);
			this.owner.owner.context.startActivity(i);
		}
	}

}
