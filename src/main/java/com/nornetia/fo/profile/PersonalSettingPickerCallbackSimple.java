package com.nornetia.fo.profile;

/**
 * Same as PersonalSettingPickerCallback except confirm does nothing and nothing is saved.
 */
class PersonalSettingPickerCallbackSimple implements com.b.a.a.b_2.a_2 {
    final PersonalSettingActivity activity;
    final boolean showText;

    PersonalSettingPickerCallbackSimple(PersonalSettingActivity activity, boolean showText) {
        this.activity = activity;
        this.showText = showText;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        if (showText) {
            activity.nickNameEdit.setText(activity.userName);
        }
    }
}
