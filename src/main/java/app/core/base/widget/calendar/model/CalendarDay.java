package app.core.base.widget.calendar.model;

/**
 * One cell of a month grid: a day of the month, or 0 for a blank cell before the 1st.
 */
public class CalendarDay {
    private final int day;

    public CalendarDay() {
        this(0);
    }

    public CalendarDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }
}
