/*
 * Reacts to the result of a Umeng update check started from the settings screen. Each status code
 * becomes a dialog, a forced update or a toast shown on the activity's context.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.R;
import com.quararex.dna.utils.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener {
    final SettingActivity activity;

    AppUpdateListener(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    /**
     * Status 2 and status 7 show the update dialog. Status 0 first calls forceUpdate when the
     * response is marked ignored, then falls through to the same dialog. Status 1 toasts the
     * no-update text, status 3 drops out of the switch to the no-network toast, and any other code
     * does nothing.
     */
    public void onUpdateReturned(int paramInt, UpdateResponse paramUpdateResponse) {
        switch (paramInt) {
            default:
                return;
            case 2:
                UmengUpdateAgent.showUpdateDialog(activity.context, paramUpdateResponse);
                return;
            case 0:
                if (UmengUpdateAgent.isIgnore(activity.context, paramUpdateResponse))
                    UmengUpdateAgent.forceUpdate(activity.context);
            case 7:
                UmengUpdateAgent.showUpdateDialog(activity.context, paramUpdateResponse);
                return;
            case 1:
                ToastUtils.show(activity.context, activity.context.getString(R.string.no_update_label));
                return;
            case 3:
        }
        ToastUtils.show(activity.context, activity.context.getString(R.string.no_network_fail_label));
    }
}
