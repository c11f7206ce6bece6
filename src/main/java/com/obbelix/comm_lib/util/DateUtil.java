/*
 * Keeps an offset between a server clock and the device clock and uses it to format dates relative
 * to server "now". syncServerTime records a server timestamp together with the local time it was
 * received. currentServerTime adds their difference to the current device time, and
 * formatDateWithYear compares against that value. formatDate, formatDateWithYear and formatTime
 * take seconds, formatWithPattern takes a Date, and formatUtcTime takes milliseconds.
 */
package com.obbelix.comm_lib.util;

import android.annotation.SuppressLint;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.R;
import com.obbelix.comm_lib.core.Logger2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 提供获取日期时间的辅助方法
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {
	
	public static final String TAG = DateUtil.class.getSimpleName();

	/*
	 * 同步服务器时间
	 */
    private static long obbelixTime = System.currentTimeMillis();
    private static long localTime = System.currentTimeMillis();

    /**
     * Takes milliseconds. For example, server 1000500 received at local 1000000 gives an offset of
     * 500, which later calls add to the device clock. Before any sync, both fields hold the time
     * the class was loaded, so the offset is zero.
     */
    public static void syncServerTime(long serverTimeArg) {
        obbelixTime = serverTimeArg;
        localTime = System.currentTimeMillis();
        Logger2.debug(TAG, ">>wenbaTime=" + obbelixTime + " localTime=" + localTime);
    }

    public static long currentServerTime() {
        Logger2.debug(TAG, ">>>wenbaTime=" + obbelixTime + " localTime=" + localTime);
        return System.currentTimeMillis() +
                (obbelixTime - localTime);
    }

	public static String formatDate(long unixTime) {
		return formatDateWithYear(unixTime, false);
	}

	/**
	 * @param necessary
	 *            非当年的日期是否显示年份
	 */
	public static String formatDateWithYear(long unixTime, boolean necessary) {
		// Seconds are turned into milliseconds here; both calendars then use the default time
		// zone.
		unixTime = unixTime * 1000;
		Calendar nowCal = Calendar.getInstance(Locale.CHINA);
		nowCal.setTimeInMillis(currentServerTime());
		Calendar otherCal = Calendar.getInstance(Locale.CHINA);
		otherCal.setTimeInMillis(unixTime);

		// The same year and the same day of the year as server now gives the localized today
		// string in place of a date.
		if (otherCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)
				&& otherCal.get(Calendar.DAY_OF_YEAR) == nowCal
				.get(Calendar.DAY_OF_YEAR)) {
			return BaseApplication.getAppContext().getApplicationContext()
					.getString(R.string.today);
		}
		SimpleDateFormat sdf;
		// The year is printed only when necessary is true and the year differs from the server's
		// current year.
		if (necessary) {
			if (otherCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
				sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
			} else {
				sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
			}
		} else {
			sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
		}
		return sdf.format(new Date(unixTime));
	}


	/**
	 * 格式化时间
	 */
	public static String formatTime(long unixTime) {
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		cal.setTimeInMillis(currentServerTime());
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
		sdf.setCalendar(cal);
		// The input is in seconds, and the result is the 24-hour hour and minute of that instant.
		return sdf.format(new Date(unixTime * 1000));
	}

	/**
	 * Holds one SimpleDateFormat per thread, because a single instance must not be shared between
	 * threads.
	 */
	private static ThreadLocal<DateFormat> dateFormatHolder = new ThreadLocal<DateFormat>();

	private static DateFormat getCachedFormat(String fmt) {

		DateFormat format = dateFormatHolder.get();
		if (format == null) {
			format = new SimpleDateFormat(fmt, Locale.getDefault());
			dateFormatHolder.set(format);
		} else {
			// 复用本线程的实例时切换为本次的格式
			((SimpleDateFormat) format).applyPattern(fmt);
		}
		// Later calls on the same thread get back this same instance, so finish using it before
		// asking for another pattern.
		return format;
	}

	public static String formatWithPattern(String fmt, Date date) {
		return getCachedFormat(fmt).format(date);
	}

	public static String formatUtcTime(long timeMils) {
		Date date = new Date(timeMils);
		SimpleDateFormat dformated = new SimpleDateFormat("HH:mm:ss");
		dformated.format(date);
		dformated.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Only the zone set before this call counts, so the result is HH:mm:ss in UTC; for
		// example, 3661000 ms gives 01:01:01.
		String time = dformated.format(date);
		return time;
	}


}
