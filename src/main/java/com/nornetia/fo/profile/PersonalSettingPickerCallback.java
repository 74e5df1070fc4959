package com.nornetia.fo.profile;

class PersonalSettingPickerCallback implements com.b.a.a.b_2.a_2 {
    final PersonalSettingActivity activity;
    final boolean showText;

    PersonalSettingPickerCallback(PersonalSettingActivity activity, boolean showText) {
        this.activity = activity;
        this.showText = showText;
    }

    @Override
    public void a() {
        // Set before saving so the dismiss listener leaves the edited nickname alone once confirm
        // has run.
        activity.checkPending = true;
        activity.saveUserInfo();
    }

    @Override
    public void b() {
        // On the other choice the nickname field goes back to the stored name.
        if (showText) {
            activity.nickNameEdit.setText(activity.userName);
        }
    }
}
