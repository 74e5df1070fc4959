/*
 * Handles the server reply to an avatar upload on the personal settings screen and closes the
 * progress dialog. On success it stores the returned image URL, updates and saves the cached user,
 * shows the new avatar and broadcasts a login-status change.
 */
package com.nornetia.fo.profile;

import android.content.Intent;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.ToastUtils;

class HeadImageUploadCallback implements com.android.volley.Response.Listener<BaseModel<String>> {
    final PersonalSettingActivity activity;

    HeadImageUploadCallback(PersonalSettingActivity paramPersonalSettingActivity) {
        activity = paramPersonalSettingActivity;
    }

    public void onResponse(BaseModel<String> paramBaseModel) {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        // Success needs a non-null model, ReturnCode 0 and a non-null URL; anything else gets the
        // unknown-error toast.
        if ((paramBaseModel != null) && (paramBaseModel.ReturnCode == 0) && (paramBaseModel.ReturnObject != null))
            try {
                // If a later step throws, avatarUrl and any saved user keep the new value even
                // though the failure toast is shown.
                activity.avatarUrl = paramBaseModel.ReturnObject;
                if (activity.userInfo != null) {
                    activity.userInfo.HeadImage = activity.avatarUrl;
                    UserInfo.setUserInfo(activity.context, activity.userInfo);
                }
                // The URL goes through getQualityFileName with the argument 5 before it is
                // displayed with the activity's display options.
                activity.imageLoader.displayImage(ImageUtils.getQualityFileName(activity.context, activity.avatarUrl, 5), activity.avatarView, activity.displayOptions);
                ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "avatarUrl=" + activity.avatarUrl);
                ToastUtils.show(activity.context, activity.getResources().getString(R.string.head_img_update_success));
                // LoginStatusReceiver2 reacts to this action by calling showVersionAndLoginStatus.
                activity.context.sendBroadcast(new Intent("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED"));
            } catch (Exception localException) {
                ToastUtils.show(activity.context, activity.getResources().getString(R.string.head_img_update_fail));
            }
        else
            ToastUtils.show(activity.context, activity.context.getResources().getString(R.string.unknow_error));
    }
}
