/*
 * Handles the server's answer to removing a channel from the user. It dismisses the loading dialog
 * if there is one and shows the server message. On ReturnCode 0 it drops every matching code from
 * the stored user's channel list, saves the user back and reports onSuccess. A non-zero code
 * reports onFailure.
 */
package com.quararex.dna.utils;

import android.content.Context;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.widgets.LoadingDialog;

import java.util.List;

final class ChannelRemoveListener implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final LoadingDialog dialog;
    final Context context;
    final int channelCode;
    final LoginUtils.LoginCallback2 callback;
    
    ChannelRemoveListener(LoadingDialog dialog, Context context, int channelCode, LoginUtils.LoginCallback2 callback) {
        this.dialog = dialog;
        this.context = context;
        this.channelCode = channelCode;
        this.callback = callback;
    }
    
    @Override
    public void onResponse(BaseModel<Object> baseModel) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // A null response dismisses the dialog but calls neither onSuccess nor onFailure.
        if (baseModel != null) {
            ToastUtils.showToast(context, baseModel.Message);
            if (baseModel.ReturnCode == 0) {
                UserInfo userInfo = UserInfo.getUserInfo(context);
                List<Integer> codes = userInfo != null ? userInfo.UserChannelCodes : null;
                if (codes != null) {
                    for (int i = 0; i < codes.size(); i ++) {
                        int code = codes.get(i);
                        if (code == channelCode) {
                            // remove(i--) uses the index overload because i is an int, and the
                            // decrement re-checks the slot the next element shifts into. Example
                            // with channelCode 3 and [3, 5, 3]: removing at 0 gives [5, 3], 5 is
                            // kept, then the 3 at index 1 goes, leaving [5].
                            codes.remove(i--);
                        }
                    }
                }
                if (userInfo != null) {
                    UserInfo.setUserInfo(context, userInfo);
                }
                
                // onSuccess gets null when no user is stored. The return keeps a success from also
                // reaching onFailure, but with a null callback the success path falls through to a
                // second null check and nothing is reported.
                if (callback != null) {
                    callback.onSuccess(userInfo);
                    return;
                }
            }
            
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
