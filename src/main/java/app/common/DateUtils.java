/*
 * Converts timestamps to display strings, splits second counts into hours, minutes and seconds,
 * and answers calendar questions, all in the device's default time zone.
 */
package app.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


	/**
	 * Builds today's bounds by formatting now, keeping the yyyy-MM-dd prefix and parsing it back
	 * with 00:00:00 and 23:59:59; both bounds are exclusive, so a timestamp exactly at midnight,
	 * or later than 23:59:59.000, returns false.
	 */
	public static boolean isToday(long newTimestamp) {
		// 获取当前系统时间
		long myTimestamp = System.currentTimeMillis();
		Date specifiedDate = new Date(myTimestamp);

		SimpleDateFormat sd =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String string = sd.format(specifiedDate);
		String date = string.substring(0, 10);
		Date todayStart = null;
		Date todayEnd = null;
		try {
			todayStart = sd.parse(date + " 00:00:00");
			todayEnd = sd.parse(date + " 23:59:59");
		} catch (ParseException ignored) {
		}
		Date newDate = new Date(newTimestamp);
		if (newDate.after(todayStart) && newDate.before(todayEnd)) {
			return  true;
		}
		return false;
	}


	public static String formatDateTime(String timeString) {
		if (timeString == null || timeString.isEmpty() || timeString.equals("null")) {
			return "";
		}
		SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Expects epoch seconds and appends three zeros to get milliseconds, e.g. "1700000000"
		// becomes 1700000000000; non-numeric text throws NumberFormatException.
		return sdf.format(new Date(Long.valueOf((timeString + "000"))));
	}

	public static String formatMonthDayTime(String timeString) {
		if (timeString == null || timeString.isEmpty() || timeString.equals("null")) {
			return "";
		}
		SimpleDateFormat sdf =  new SimpleDateFormat("MM-dd HH:mm");
		// Unlike formatDateTime, the value here is already in milliseconds.
		return sdf.format(new Date(Long.valueOf(timeString)));
	}


	public static String formatHourMinute(String timeString) {
		if (timeString == null || timeString.isEmpty() || timeString.equals("null")) {
			return "";
		}
		SimpleDateFormat sdf =  new SimpleDateFormat("HH:mm");
		return sdf.format(new Date(Long.valueOf(timeString)));
	}

	/**
	 * Splits seconds into {hours, minutes, seconds}: 3725 gives {1, 2, 5}, 3605 gives {1, 0, 5},
	 * 125 gives {0, 2, 5}; any value under 60, including negatives, comes back as {0, 0,
	 * duration}.
	 */
	public static long[] splitDuration(long duration) {
		long[] result = {};
		if (duration >= 60 * 60) { //有小时
			int h = (int) (duration / 3600);
			int last = (int) (duration%3600);
			if (last >= 60) { //有分钟
				result = new long[]{h, last/60, last%60};
			}else {
				result = new long[]{h, 0, last};
			}

		}else if (duration < 60 * 60 && duration >= 60) {//无小时有分钟
			int minutes = (int) (duration/60);
			int seconds = (int) (duration%60);
			result = new long[]{0, minutes, seconds};
		}
		if (duration < 60) { //无小时无分钟
			result = new long[]{0, 0, duration};
		}
		return result;
	}

	public static String trimToDate(String timeString) {
		if (TextUtils.isEmpty(timeString)) {
			return "";
		}
		// Keeps the first ten characters, the date part of a yyyy-MM-dd HH:mm:ss string; shorter
		// strings are returned whole.
		if (timeString.length() <= 10) {
			return timeString;
		}
		return timeString.substring(0, 10);
	}

	/**
	 * Days in the month (1-12) of the year, e.g. 29 for February 2024.
	 */
	public static int getDaysOfMonth(int year, int month) {
		return java.time.YearMonth.of(year, month).lengthOfMonth();
	}
}
