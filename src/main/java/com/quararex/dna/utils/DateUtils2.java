/*
 * Date and time helpers: formatting and parsing with SimpleDateFormat, calendar arithmetic, and
 * relative-time labels in Chinese for server timestamps that end in an offset such as +08:00. No
 * formatter or calendar is kept in a field; each call builds its own in the default locale and
 * time zone. ISO strings pass through a regex that turns +08:00 into +0800 so the Z pattern letter
 * can read it. The relative-time methods then chain formatIsoDate, parseToMillis and the start of
 * today to get second counts. Most failures end as null, an empty string or 0 rather than an
 * exception.
 */
package com.quararex.dna.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils2 {

    /**
     * Seconds under which a timestamp counts as just now; all the constants below are in seconds,
     * so ONE_HOUR is 3600 and ONE_DAY is 86400.
     */
    final public static long SECONDS_JUST_NOW = 20;
    final public static long ONE_SECOND = 1;
    final public static long ONE_MINUTE = ONE_SECOND * 60;
    final public static long ONE_HOUR = ONE_MINUTE * 60;
    final public static long ONE_DAY = ONE_HOUR * 24;
    final public static long TWO_DAYS = ONE_DAY * 2;
    final public static long THREE_DAYS = ONE_DAY * 3;
    final public static long THIRTY_DAYS = ONE_DAY * 30;

    // ///////////////////////////////////////////////////////////////////////////
    // Methods for dealing with now.
    // ///////////////////////////////////////////////////////////////////////////

    public static String getCurrentDateTime() {
        return formatDateWithPattern(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
    }


    public static String getCurrentDate() {
        return formatDateWithPattern(Calendar.getInstance().getTime(), "yyyy-MM-dd");
    }

    public static String getCurrentDateTimeMillis() {
        return formatDateWithPattern(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static String getMonthDayNow(){
        // MMM renders the month in the default locale's short form, so the text before the
        // zero-padded day and 日 depends on the device language.
        return formatDateWithPattern(new Date(),"MMMdd日");
    }

    public static String formatMonthDay(Date date){
        return formatDateWithPattern(date,"MMMdd日");
    }

    public static Date addDays(Date date, int days){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar.add carries over month and year ends: adding 1 day to 31 January gives 1
        // February, and negative counts move back.
        calendar.add(Calendar.DATE,days);
        return calendar.getTime();
    }

    public static Date addMonths(Date date, int months){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Adding months keeps the day inside the target month, so one month after 31 January is
        // the last day of February.
        calendar.add(Calendar.MONTH,months);
        return calendar.getTime();
    }

    public static String formatDate(Date date){
        return formatDateWithPattern(date, "yyyy-MM-dd");
    }

    public static String formatIsoDateTime(String iso8601String,
                                           String pattern) {
        // The pattern has no zone letter, and DateFormat.parse may stop before the end of the
        // text, so a trailing offset is ignored and the time is read as local; unparseable text
        // makes this return an empty string.
        Date date = parseDate(iso8601String, "yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                Locale.getDefault());
        return date != null ? sdf.format(date) : "";
    }

    /**
     * Formats the date with the given pattern; falls back to the current time
     * if formatting fails.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                Locale.getDefault());
        String dateString = "";
        try {
            dateString = sdf.format(date);
        } catch (Exception e) {
            // Reached when format throws, for example on a null date, in which case the current
            // time is formatted with the same pattern. An invalid pattern throws from the
            // constructor above, outside the try.
            dateString = (sdf.format(new Date()));
        }
        return dateString;
    }

    public static String formatDateOnlyString(String iso8601String,
                                              String pattern) {
        // Only the yyyy-MM-dd prefix is read, so any time of day in the input is dropped and hour
        // fields in the output pattern show midnight.
        Date date = parseDate(iso8601String, "yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,
                Locale.getDefault());
        return date != null ? sdf.format(date) : "";
    }

    public static String reformatDate(String date, String oldPattern,
                                      String newPattern) {
        Date yourDate = parseDate(date, oldPattern);
        if (yourDate != null) {
            // Example: 07-10 with old pattern MM-dd and new pattern dd/MM gives 10/07; text the
            // old pattern cannot read gives an empty string.
            return formatDateWithPattern(yourDate, newPattern);
        }
        return "";
    }

    /**
     * Sunday is 1, etc.
     */
    public static int getDayOfWeek(Date date) throws Throwable {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        // Values follow the Calendar constants, Sunday 1 through Saturday 7, whatever the locale's
        // first day of week is.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Returns the first day of the week containing {@code date}.
     */
    public static Date getStartOfWeek(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The first day comes from the default locale, Sunday in some and Monday in others; only
        // the date moves, and the input's time of day is kept.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        return cal.getTime();
    }

    public static Date withDayOfWeek(Date date, int dayOfWeek) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // dayOfWeek takes Calendar constants (Sunday is 1); the target is picked within the week
        // as the locale defines it, and the time of day is kept.
        cal.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return cal.getTime();
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Calendar conversion methods
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * Parse a date with the given pattern.
     *
     * @param dateString the date string to parse.
     * @return the parsed date, or null if it cannot be parsed.
     */
    public static Date parseDate(String dateString, String pattern) {
        SimpleDateFormat isoFormat = new SimpleDateFormat(pattern,
                Locale.getDefault());
        Date date = null;
        try {
            // The formatter is lenient, so an out-of-range day such as 30 February rolls forward
            // into March instead of failing. Only ParseException is caught, so a null string
            // throws.
            date = isoFormat.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }


    /**
     * Parse a date in the form yyyy-MM-dd.
     *
     * @param dateString the date string to parse.
     * @return the parsed date, or null if it cannot be parsed.
     */
    public static Date parseDay(String dateString) {
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        Date date = null;
        try {
            date = isoFormat.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }

    public static int daysBetween(Date newerDate, Date olderDate) {
        long oneDay = 1000 * 60 * 60 * 24;
        long diffMillis = newerDate.getTime() - olderDate.getTime();
        // Counts whole 24-hour spans, truncated toward zero: 47 hours apart gives 1, and -25 hours
        // gives -1. Days of 23 or 25 hours around a daylight-saving change are not adjusted for.
        return (int) (diffMillis / oneDay);
    }

    public static int daysSince(Date olderDate) {
        Date now = new Date();
        long oneDay = 1000 * 60 * 60 * 24;
        long diffMillis = now.getTime() - olderDate.getTime();
        return (int) (diffMillis / oneDay);
    }

    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();

        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "date cannot after today");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and takes one off while this year's birthday is still
        // ahead. For someone born on 15 August, the age on 14 August is one less than the year
        // difference, and on 15 August it equals it.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--; // 减一
                }
            } else {
                age--; // 减一
            }
        }

        return age;
    }

    public static Date getFirstDayOfMonth(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    public static Date getLastDayOfMonth(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // getActualMaximum uses this date's own month and year, so February gives 28 or 29; the
        // time of day is kept.
        cal.set(Calendar.DAY_OF_MONTH,
                cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    public static int getYear2(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH) + 1;
    }

    public static String getYearMonth(Date date) {
        // The year followed by a two-digit month with no separator, so month 7 is written as 07
        // right after the year.
        return getYear2(date) + String.format("%02d", getMonth(date));
    }

    public static int getDayOfMonth(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getWeekOfMonth(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.WEEK_OF_MONTH);
    }

    public static Date getMonthLaterDate() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date());
        // Moves to the same day next month and then one day back, so from the 10th the result is
        // the 9th of the next month. The get between the two sets forces lenient normalisation
        // first. From 31 January the month change lands on 3 March, or 2 March in a leap year, and
        // the result is 2 March, or 1 March.
        mCalendar.set(Calendar.MONTH, mCalendar.get(Calendar.MONTH) + 1);
        mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) - 1);
        return mCalendar.getTime();
    }

    /**
     * 格式化日期形式（2013-11-07T06:02:45+08:00）
     *
     * @param date
     * @return 2013-11-07 或 2013-11-07 00:00:00
     */

    public static String formatIsoDate(String date, Boolean time) {
        String rt = "";
        if (date != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                // Turns an offset like +08:00 into +0800: the group captures 8, and $1 followed by
                // the literal 00 gives +0800. Only + offsets of the form +0H:00 are rewritten;
                // other offsets reach the parser unchanged.
                date = date.replaceAll("\\+0([0-9]){1}\\:00", "+0$100");
                if (time) {
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // The parsed instant is formatted in the device's default zone, so
                    // 06:02:45+08:00 on a device at UTC prints 22:02:45 of the previous day. A
                    // null time flag throws on unboxing and, like a parse failure, leaves the
                    // empty result.
                    rt = sd.format(sdf.parse(date));
                } else {
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    rt = sd.format(sdf.parse(date));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return rt;
    }

    /**
     * 解析日期形式（2013-11-07T06:02:45+08:00）
     *
     * @param date
     * @return 解析后的日期，失败时为 null
     */

    public static Date parseIsoDate(String date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            try {
                date = date.replaceAll("\\+0([0-9]){1}\\:00", "+0$100");
                return sdf.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * The argument order is pattern first, the reverse of parseDate; null text returns null
     * instead of throwing.
     */
    public static Date parseDateWithPattern(String pattern, String date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            try {
                return sdf.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @param dateStr in the form yyyy-MM-d HH:mm:ss
     * @return milliseconds, or 0 if it cannot be parsed
     */
    public static long parseToMillis(String dateStr) {
        long time = 0;
        // The single d still accepts two-digit days, so this reads the yyyy-MM-dd HH:mm:ss output
        // of formatIsoDate. On a parse failure the result stays 0, the epoch, which the
        // relative-time methods turn into a very large distance. A null string throws, since only
        // ParseException is caught.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d HH:mm:ss");
        java.util.Date date;
        try {
            date = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            time = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 格式化日期形式（2013-11-07T06:02:45+08:00）
     *
     * @param date
     * @return 00:02 或 23:59
     */

    public static String formatHourMinute(String date) {
        // When parseIsoDate returns null, format receives null and throws; getRelativeDateTime
        // catches that.
        return new SimpleDateFormat("HH:mm").format(parseIsoDate(date));
    }

    /**
     * @param date    根据是否跨年(与当前时间对比)，分别格式化日期形式(本年：MM-dd,跨年：yyyy-MM-dd)<br>
     * @param time    是否包含时间(HH:mm)<br>
     */

    public static String formatShortIsoDate(String date, Boolean time) {
        String rt = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date orig = sdf.parse(date.replaceAll("\\+0([0-9]){1}\\:00", "+0$100"));
            // Date.getYear counts from 1900 in the default zone, which is enough for an equality
            // test. With time, a stamp from this year gives MM-dd HH:mm and one from another year
            // gives yyyy-MM-dd HH:mm. A null or unparseable string leaves the empty result.
            boolean isSameYear = orig.getYear() == (new Date().getYear());
            String pattern = "";
            if (time) {
                pattern = isSameYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
            } else {
                pattern = isSameYear ? "MM-dd" : "yyyy-MM-dd";
            }
            SimpleDateFormat sd = new SimpleDateFormat(pattern, Locale.getDefault());
            rt = sd.format(orig);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rt;
    }

    /**
     * 相对时间展现格式（2013-11-07T06:02:45+08:00）
     *
     * @return 刚刚，30秒前，5分钟前，4小时前，昨天 11:45，10-19，2013-10-19<br>
     */
    public static String getRelativeDateTime(String date) {
        String rt = "很久以前";
        try {
            long now = System.currentTimeMillis() / 1000;
            // formatIsoDate renders the stamp as local yyyy-MM-dd HH:mm:ss, and parseToMillis
            // reads it back, so distance is in whole seconds. todaySec is the number of seconds
            // elapsed since local midnight.
            long distance = now - (parseToMillis(formatIsoDate(date, true)) / 1000);
            long todaySec = Long.parseLong(Long.toString((now - (getStartOfToday() / 1000))));
            // 刚刚
            if (distance < SECONDS_JUST_NOW) {
                rt = "刚刚";
            }
            // 秒
            else if (distance >= SECONDS_JUST_NOW && distance < ONE_MINUTE) {

                rt = distance + "秒前";
            }
            // 几分钟前
            else if (distance >= ONE_MINUTE && distance < ONE_HOUR) {

                rt = (distance / ONE_MINUTE) + "分钟前";
            }
            // 几小时前
            else if (distance >= ONE_HOUR && distance < todaySec) {

                rt = (distance / ONE_HOUR) + "小时前";
            }// 昨天
            else if (distance >= todaySec && distance < todaySec + ONE_DAY) {
                rt = "昨天 " + formatHourMinute(date);
            }
            // 更早
            else {
                // Text that fails to parse also ends here, because parseToMillis yields 0.
                // formatShortIsoDate then returns an empty string, so the default label survives
                // only when something in the try throws.
                rt = formatShortIsoDate(date, false);
            }
        } catch (Exception e) {

        }
        return rt;
    }

    /**
     * 相对时间展现格式
     *
     * @return 刚刚，30秒前，5分钟前，4小时前，2013-10-19<br>
     */
    public static String getRelativeDate(String date) {
        String rt = "很久以前";
        try {
            long now = System.currentTimeMillis() / 1000;
            long distance = now - parseToMillis(formatIsoDate(date, true)) / 1000;
            long todaySec = Long.parseLong(Long.toString((now - (getStartOfToday() / 1000))));
            // 刚刚
            if (distance < SECONDS_JUST_NOW) {
                rt = "刚刚";
            }
            // 秒
            else if (distance >= SECONDS_JUST_NOW && distance < ONE_MINUTE) {

                rt = distance + "秒前";
            }
            // 几分钟前
            else if (distance >= ONE_MINUTE && distance < ONE_HOUR) {

                rt = (distance / ONE_MINUTE) + "分钟前";
            }
            // 几小时前
            else if (distance >= ONE_HOUR && distance < todaySec) {

                rt = (distance / ONE_HOUR) + "小时前";
            }// 昨天
            else if (distance >= todaySec && distance < todaySec + ONE_DAY) {
                // Unlike getRelativeDateTime, yesterday and older stamps both get the plain
                // yyyy-MM-dd date.
                rt = formatIsoDate(date, false);
            }
            // 更早
            else {

                rt = formatIsoDate(date, false);
            }
        } catch (Exception e) {

        }
        return rt;
    }

    /**
     * 获取当天起始时间
     *
     * @return
     */
    private static long getStartOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Local midnight of the current day in milliseconds, in the default time zone.
        return today.getTimeInMillis();
    }

    /**
     * 获取当天结束时间
     *
     * @return
     */
    private static long getEndOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 999);
        // One millisecond before the next local midnight.
        return today.getTimeInMillis();
    }


    /**
     * Formats like "Thu Jul 10 20:58:12 GMT+08:00 2014", with a 24-hour clock.
     * The zone text is always "GMT+08:00".
     *
     * @param date
     * @return
     */
    public static String formatLegacyDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Names come from Locale.ENGLISH whatever the device language is. Day, hour, minute and
        // second are zero-padded, so the 3rd shows as 03. The fields are read in the default time
        // zone, while the zone text is a fixed literal not derived from it.
        String dateString = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);
        dateString += " ";
        dateString += cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH);
        dateString += " ";
        dateString += String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.DAY_OF_MONTH));
        dateString += " ";
        dateString += String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.HOUR_OF_DAY));
        dateString += ":";
        dateString += String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.MINUTE));
        dateString += ":";
        dateString += String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.SECOND));
        dateString += " GMT+08:00 ";
        dateString += cal.get(Calendar.YEAR);

        return dateString;
    }
}
