/*
 * Applies a single user-config entry from the server to MessageSettingActivity's checkboxes. With
 * a zero ReturnCode and a non-null object, the entry's ConfigCode is compared with each
 * MessageType code, and the matching checkbox is checked only when CodeValue is 1; any other value
 * unchecks it. The message entry also shows or hides childSettingView. Any other result shows the
 * server's Message as a toast.
 */
package com.nornetia.fo.profile;

import android.view.View;

import com.android.volley.Response;
import com.nornetia.fo.profile.MessageSettingActivity.MessageType;
import com.nornetia.fo.profile.model.UserConfigModel;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class UserConfigCallback implements Response.Listener<BaseModel<UserConfigModel>> {
    final MessageSettingActivity activity;

    UserConfigCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<UserConfigModel> result) {
        if (result.ReturnCode == 0 && result.ReturnObject != null) {
            UserConfigModel config = result.ReturnObject;
            // These are separate ifs, not else-ifs; a code that matches none of the six types
            // changes nothing.
            if (config.ConfigCode == MessageType.at.getCode()) {
                activity.atCb.setChecked(config.CodeValue == 1);
            }
            if (config.ConfigCode == MessageType.fans.getCode()) {
                activity.fansCb.setChecked(config.CodeValue == 1);
            }
            if (config.ConfigCode == MessageType.reply.getCode()) {
                activity.replyCb.setChecked(config.CodeValue == 1);
            }
            if (config.ConfigCode == MessageType.chat.getCode()) {
                activity.chatCb.setChecked(config.CodeValue == 1);
            }
            if (config.ConfigCode == MessageType.notice
                    .getCode()) {
                activity.noticeCb.setChecked(config.CodeValue == 1);
            }
            if (config.ConfigCode == MessageType.message.getCode()) {
                activity.messageCb.setChecked(config.CodeValue == 1);
                // For example, a message entry with CodeValue 0 unchecks messageCb and hides
                // childSettingView, while 1 checks it and shows the child settings.
                if (config.CodeValue == 1) {
                    activity.childSettingView.setVisibility(View.VISIBLE);
                } else {
                    activity.childSettingView.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtils.showShortToast(activity.context, result.Message);
        }
    }
}
