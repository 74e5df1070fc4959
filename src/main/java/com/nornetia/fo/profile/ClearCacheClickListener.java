/*
 * Confirms cache clearing from the popup: it closes the popup if it is open, toasts that cleaning
 * runs in the background, then calls clearCache on the activity.
 */
package com.nornetia.fo.profile;

import android.view.View;

import com.quararex.dna.utils.ToastUtils;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    public void onClick(View paramView) {
        if(activity.cleanCachePopup.isShowing()) {
            activity.cleanCachePopup.dismiss();
        }
        ToastUtils.show(activity.context, "正在后台清理缓存数据...");
        activity.clearCache();
    }
}
