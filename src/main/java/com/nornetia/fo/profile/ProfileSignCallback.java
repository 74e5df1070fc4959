/*
 * Handles the sign request reply: it closes the loading dialog and, for any non-null reply,
 * success or not, toasts the server's Message.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseSign;
import com.quararex.dna.utils.ToastUtils;

class ProfileSignCallback implements com.android.volley.Response.Listener<BaseModel<BaseSign>> {
    final ProfileFragment owner;

    ProfileSignCallback(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onResponse(BaseModel<BaseSign> paramBaseModel) {
        if (owner.loadingDialog != null)
            owner.loadingDialog.dismiss();
        if (paramBaseModel != null) {
            ToastUtils.show(owner.activity, paramBaseModel.Message);
            // Only ReturnCode 0 reloads user info, passing false where the pull-to-refresh path
            // passes true; a null reply toasts unknown_error instead.
            if (paramBaseModel.ReturnCode == 0)
                owner.loadUserInfo(false);
            return;
        }
        ToastUtils.show(owner.activity, owner.activity.getString(R.string.unknow_error));
    }
}
