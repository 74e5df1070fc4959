/*
 * Opens one editor on the settings screen by simulating a click on the view that
 * activity.defaultEdit selects. Codes 1 to 7 map to avatar, nickname, province, city, sex,
 * birthday and constellation.
 */
package com.nornetia.fo.profile;

class PersonalSettingAutoClickRunnable implements Runnable {
    final PersonalSettingActivity activity;

    PersonalSettingAutoClickRunnable(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Any other value, such as 0, matches no case, and nothing is clicked.
            switch (activity.defaultEdit) {
                case 1:
                    activity.avatarView.performClick();
                    break;
                case 2:
                    // Focus comes first so the nickname field takes keyboard input as well as the
                    // click.
                    activity.nickNameEdit.requestFocus();
                    activity.nickNameEdit.performClick();
                    break;
                case 3:
                    activity.provinceView.performClick();
                    break;
                case 4:
                    activity.cityView.performClick();
                    break;
                case 5:
                    activity.sexView.performClick();
                    break;
                case 6:
                    activity.birthdayView.performClick();
                    break;
                case 7:
                    activity.constellationView.performClick();
                    break;
            }
        } catch (Exception e) {
            // Any exception from a click handler, such as one on a view not yet set, is printed
            // and swallowed, so it does not leave run().
            e.printStackTrace();
        }
    }
}
