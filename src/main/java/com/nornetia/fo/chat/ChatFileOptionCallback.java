/*
 * Handles the server's reply to a chat file upload. It first marks uploads as idle and closes the
 * progress indicator. On ReturnCode 0 with a non-null ReturnObject, it sends a type 1 message
 * built from that file option. Any other code shows the server's Message as a toast.
 */
package com.nornetia.fo.chat;

import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ChatFileOptionCallback implements com.android.volley.Response.Listener<BaseModel<BaseFileOption>> {

    final ChatMainActivity activity;

    ChatFileOptionCallback(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<BaseFileOption> response) {
        // This reset runs before the response is checked, so a null reply still frees the upload
        // flag.
        activity.isUploadIdle = true;
        activity.dismissProgress();
        if (response != null) {
            if (response.ReturnCode == 0) {
                BaseFileOption fileOption = response.ReturnObject;
                if (fileOption != null) {
                    activity.buildAndSendMessage(fileOption, 1, null);
                }
            } else {
                ToastUtils.show(activity.activity, response.Message);
            }
        }
    }
}
