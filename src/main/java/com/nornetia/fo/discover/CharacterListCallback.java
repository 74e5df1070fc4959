/*
 * Merges one page from the character list request into CharacterListActivity's shared list. With
 * refreshFlag 1 it first empties the list and restarts paging at 1. Each successful non-null page
 * advances pageIndex, and endReached is set from whether that page was empty. A null list, an
 * error code or a null response also set endReached, and the last two show a toast.
 */
package com.nornetia.fo.discover;

import android.view.View;

import com.android.volley.Response.Listener;
import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class CharacterListCallback implements Listener<BaseModel<List<BaseCharacter>>> {
	CharacterListActivity activity;
	int refreshFlag;

	CharacterListCallback(CharacterListActivity activity, int refreshFlag) {
		this.activity = activity;
		this.refreshFlag = refreshFlag;
	}

	@Override
	public void onResponse(BaseModel<List<BaseCharacter>> response) {
		activity.hasMore = true;
		if (null != activity.progressDialog) {
			activity.progressDialog.dismiss();
		}
		activity.footerView.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		if (null != response) {
			if (response.ReturnCode == 0) {
				// Example: a refresh that returns a two-item page leaves pageIndex at 2 once the
				// increment below runs.
				if (refreshFlag == 1) {
					activity.characters.clear();
					activity.pageIndex = 1;
					if (activity.characterAdapter != null) {
						activity.characterAdapter.notifyDataSetChanged();
					}
				}

				if (null != response.ReturnObject) {
					activity.characters.addAll(response.ReturnObject);
					if (activity.characterAdapter != null) {
						activity.characterAdapter.notifyDataSetChanged();
					}

					activity.pageIndex++;
					if (response.ReturnObject.size() != 0) {
						activity.endReached = false;
						// 从列表中遍历是否有角色已经绑定了
						for (int i = 0; i < activity.characters.size(); i++) {
							// Scans the whole merged list, so the first bound character can come
							// from an earlier page. If none is bound, the previous
							// selectedCharacterIndex is kept.
							if (activity.characters.get(i).IsBind == 1) {
								activity.selectedCharacterIndex = i;
								break;
							}
						}
					} else {
						activity.endReached = true;
					}
				} else {
					activity.endReached = true;
				}
			} else {
				activity.endReached = true;
				ToastUtils.show(activity.activity, response.Message);
			}
		} else {
			activity.endReached = true;
			ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
		}
	}
}
