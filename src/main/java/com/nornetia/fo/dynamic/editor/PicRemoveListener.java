/*
 * Handles a delete from the picture grid. It drops the picture from the path list and from
 * uploadedFiles, refreshes the grid and the count, and keeps sending enabled only while text or
 * pictures remain.
 */
package com.nornetia.fo.dynamic.editor;

import com.quararex.dna.utility.ItemActionListener;

class PicRemoveListener implements ItemActionListener {
	final ReplyPopupFragment fragment;

	PicRemoveListener(ReplyPopupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction(int from, int position) {
		// Only a from value of 1 counts as a delete; any other source is ignored.
		if (from == 1) {
			Object removedPath = fragment.owner.picPaths.remove(position);
			fragment.owner.uploadedFiles.remove(removedPath);
			fragment.owner.picAdapter.notifyDataSetChanged();
			String content = fragment.owner.contentEdit.getText().toString().trim();
			if ((content == null || content.equals("")) && fragment.owner.picPaths.size() == 0) {
				fragment.owner.okButton.setEnabled(false);
			} else {
				fragment.owner.okButton.setEnabled(true);
			}
			fragment.owner.updatePicCount();
		}
	}
}
