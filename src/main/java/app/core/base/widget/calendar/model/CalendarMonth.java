package app.core.base.widget.calendar.model;

/**
 * A month of the calendar: year and month (1-12).
 */
public class CalendarMonth {
    private final int year;
    private final int month;

    public CalendarMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
