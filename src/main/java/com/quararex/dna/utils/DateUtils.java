package com.quararex.dna.utils;

import java.util.Calendar;

public class DateUtils {

    /** Whether the time (epoch milliseconds) falls on today's date in the default time zone. */
    public static boolean isToday(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatIsoDate(String date, Boolean time) {
        return DateUtils2.formatIsoDate(date, time);
    }
}
