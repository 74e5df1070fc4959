/*
 * One listener per message-setting switch in MessageSettingActivity, bound to the MessageType it
 * controls. When the switch changes and a user is logged in, the new checked state is passed to
 * updateUserConfig for that option; otherwise nothing is sent.
 */
package com.nornetia.fo.profile;

import android.widget.CompoundButton;

import com.nornetia.fo.profile.MessageSettingActivity.MessageType;
import com.quararex.dna.utils.LoginUtils;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MessageSettingActivity activity;
    final MessageType option;

    SwitchCheckedListener(MessageSettingActivity activity, MessageType option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (LoginUtils.isLoggedIn(activity.context)) {
            activity.updateUserConfig(option, isChecked);
        } else if (option == MessageType.message) {

        }
    }
}
