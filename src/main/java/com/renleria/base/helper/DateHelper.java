package com.renleria.base.helper;

import android.content.Context;

import com.renleria.base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: a time in milliseconds by pattern, the weekday name, two-digit month/day.
 */
public class DateHelper {

    public static String dateFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** dayOfWeek as Calendar.DAY_OF_WEEK: 1 = Sunday … 7 = Saturday. */
    public static String getWeek(Context context, int dayOfWeek) {
        String[] names = context.getResources().getStringArray(R.array.week_names);
        return names[dayOfWeek - 1];
    }

    /** Whether calendar falls on today plus offsetDays, the year included: -1 is yesterday. */
    public static boolean isDayOffset(Calendar calendar, int offsetDays) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, offsetDays);
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /** 1 → "01", 12 → "12". */
    public static String getDate(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
