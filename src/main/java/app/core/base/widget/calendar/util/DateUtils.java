package app.core.base.widget.calendar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the calendar. Months are 1-12.
 */
public final class DateUtils {
    /** Patterns by index, as {@link #parseDate} takes them; 4 is a plain day. */
    public static final String[] FORMATS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd", "yyyyMMdd", "yyyy-MM-dd"};

    private DateUtils() {
    }

    /** The date written in the pattern of index {@code format}; null if it doesn't parse. */
    public static Date parseDate(String text, int format) {
        try {
            return new SimpleDateFormat(FORMATS[format], Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Whole months from the month of {@code from} to the month of {@code to}. */
    public static int getMonthsBetween(Date from, Date to) {
        return (getYear(to) - getYear(from)) * 12 + getMonth(to) - getMonth(from);
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }
}
