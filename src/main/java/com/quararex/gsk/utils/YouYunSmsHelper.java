package com.quararex.gsk.utils;

import android.net.Uri;

/** The SMS store the page listens to for a verification text, and one message read from it. */
public class YouYunSmsHelper {
    public static final Uri SMS_URI_ALL = Uri.parse("content://sms/");

    public static class SmsInfo {
        private final String phoneNumber;
        private final String smsbody;
        private final String date;

        public SmsInfo(String phoneNumber, String smsbody, String date) {
            this.phoneNumber = phoneNumber;
            this.smsbody = smsbody;
            this.date = date;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getSmsbody() {
            return smsbody;
        }

        public String getDate() {
            return date;
        }

        @Override
        public String toString() {
            return phoneNumber + " " + date + " " + smsbody;
        }
    }
}
