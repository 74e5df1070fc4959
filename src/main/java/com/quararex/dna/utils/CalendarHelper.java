/*
 * Computes month-grid figures for a calendar view: leap years, days per month, the weekday of the
 * first day, and how many week rows a month needs. getDaysInMonth and getFirstWeekdayOfMonth also
 * store their results in instance fields, so an instance keeps the last values it computed.
 */
package com.quararex.dna.utils;

import java.util.Calendar;

/**
 * 日历辅助类
 */
public class CalendarHelper {
	// 给定某一天是否为闰年
	public boolean isLeapYear(int year) {
		// For example 2000 is a leap year, 1900 is not because it is divisible by 100 but not by
		// 400, and 2024 is.
		return ((year % 100 == 0) && (year % 400 == 0))
				|| ((year % 100 != 0) && (year % 4 == 0));
	}

	// 给定月份，获得该月最大天数；月份无效时返回上次的结果
	public int getDaysInMonth(boolean bLeapYear, int month) {
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth = 30;
			break;
		case 2:
			if (bLeapYear) {
				daysInMonth = 29;
			} else {
				daysInMonth = 28;
			}
			break;
		}
		return daysInMonth;
	}

	// 某个月第一天为星期几
	public int getFirstWeekdayOfMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months start at 0, hence month - 1. DAY_OF_WEEK counts Sunday as 1, so
		// subtracting 1 gives 0 for Sunday through 6 for Saturday.
		calendar.set(year, month - 1, 1);
		firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return firstWeekday;
	}

	// 某个月的7X6行的表格中显示天数几行
	// 7 - firstWeekday ==> 首周能显示的天数
	public int getWeekRowCount(int daysInMonth, int firstWeekday) {
		// Days left after the first row are split into full weeks, adding one row for the first
		// week and one for any partial last week. For 31 days starting on Friday (5), 29 days
		// remain, 29 % 7 = 1, so 4 + 2 = 6 rows.
		return (daysInMonth - (7 - firstWeekday)) % 7 == 0 ? ((daysInMonth - (7 - firstWeekday)) / 7 + 1)
				: ((daysInMonth - (7 - firstWeekday)) / 7 + 2);
	}

	// 当月天数
	private int daysInMonth = 0;
	// 当月第一天为星期几
	private int firstWeekday = 0;
}
