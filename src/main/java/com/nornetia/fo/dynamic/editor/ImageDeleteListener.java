/*
 * Item action listener for the picture grid; action type 1 deletes a picture and any other type is
 * ignored.
 */
package com.nornetia.fo.dynamic.editor;

import com.quararex.dna.utility.ItemActionListener;

/**
 * 删除监听
 */
class ImageDeleteListener implements ItemActionListener {

	final ReplyPopup owner;

	ImageDeleteListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onAction(int type, int index) {
		switch (type) {
		case 1:
			// 删除对应顺序上传图片
			String removedPath = this.owner.picPaths.remove(index);
			// Dropping the path from both picPaths and uploadedFiles keeps them in step, so the
			// deleted picture is neither shown nor sent.
			this.owner.uploadedFiles.remove(removedPath);

			this.owner.picAdapter.notifyDataSetChanged();
			String editContent = this.owner.contentEdit.getText().toString().trim();
			// Applies the text watcher's send-button rule again, because the picture count has
			// just changed.
			if ((editContent == null || editContent.equals("")) && this.owner.picPaths.size() == 0) {
				this.owner.okButton.setEnabled(false);
			} else {
				this.owner.okButton.setEnabled(true);
			}
			this.owner.updatePicCount();
			break;
		}
	}

}
