/*
 * Applies the full list of user-config entries from the server to MessageSettingActivity's
 * checkboxes. With a zero ReturnCode and a non-null list, each entry is matched against every
 * MessageType code. The matching checkbox is checked when CodeValue is 1, and syncOption is then
 * called for that type. An empty list changes nothing and shows no toast; any other result shows
 * the server's Message.
 */
package com.nornetia.fo.profile;

import android.view.View;

import com.android.volley.Response;
import com.nornetia.fo.profile.MessageSettingActivity.MessageType;
import com.nornetia.fo.profile.model.UserConfigModel;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class UserConfigListCallback implements Response.Listener<BaseModel<List<UserConfigModel>>> {
    final MessageSettingActivity activity;

    UserConfigListCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<List<UserConfigModel>> result) {
        if (result.ReturnCode == 0 && result.ReturnObject != null) {
            // Entries are applied in list order, so if two entries carry the same code, the later
            // one decides the checkbox state.
            for (UserConfigModel config : result.ReturnObject) {
                if (config.ConfigCode == MessageType.at.getCode()) {
                    activity.atCb.setChecked(config.CodeValue == 1);
                    // Each syncOption call comes after the checkbox for the same type has been
                    // set.
                    activity.syncOption(MessageType.at);
                }
                if (config.ConfigCode == MessageType.fans.getCode()) {
                    activity.fansCb.setChecked(config.CodeValue == 1);
                    activity.syncOption(MessageType.fans);
                }
                if (config.ConfigCode == MessageType.reply.getCode()) {
                    activity.replyCb.setChecked(config.CodeValue == 1);
                    activity.syncOption(MessageType.reply);
                }
                if (config.ConfigCode == MessageType.chat.getCode()) {
                    activity.chatCb.setChecked(config.CodeValue == 1);
                    activity.syncOption(MessageType.chat);
                }
                if (config.ConfigCode == MessageType.notice.getCode()) {
                    activity.noticeCb.setChecked(config.CodeValue == 1);
                    activity.syncOption(MessageType.notice);
                }
                if (config.ConfigCode == MessageType.message.getCode()) {
                    activity.messageCb.setChecked(config.CodeValue == 1);
                    // For the message entry, childSettingView is shown for CodeValue 1 and hidden
                    // otherwise, before syncOption runs.
                    if (config.CodeValue == 1) {
                        activity.childSettingView.setVisibility(View.VISIBLE);
                    } else {
                        activity.childSettingView.setVisibility(View.GONE);
                    }
                    activity.syncOption(MessageType.message);
                }
            }
        } else {
            ToastUtils.showShortToast(activity.context, result.Message);
        }
    }
}
