/*
 * Handles picture grid actions: action 1 deletes the picture at pos, and action 2 on the add slot
 * opens the picker, capped at 9 pictures.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.R;
import com.quararex.dna.utility.ItemActionListener;
import com.quararex.dna.utils.ToastUtils;

/**
 * 删除或添加图片的回调
 *
 */
class PictureChangeListener implements ItemActionListener {
	
	final DynamicSendActivity activity;
	
	PictureChangeListener(DynamicSendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAction(int action, int pos) {
		if (action == 1) {
			// The removed path is also dropped from uploadedFiles, then the grid and the picture
			// count are refreshed.
			Object removedPic = activity.selectedPics.remove(pos);
			activity.uploadedFiles.remove(removedPic);
			activity.picAdapter.notifyDataSetChanged();
			activity.updatePicCount();
		} else if (action == 2) {
			// Only positions at or past the list end, the add slot, react; with 9 pictures the
			// limit toast shows instead.
			if (pos >= activity.selectedPics.size()) {
				// 判断是否超过数量限制
				if (activity.selectedPics.size() < 9) {
					activity.openImagePicker();
				} else {
					ToastUtils.show(activity.activity,
							String.format(activity.activity.getString(R.string.dynamic_max_pic_limit_label), 9));
				}
			}
		}
	}
	
}
