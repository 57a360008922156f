/*
 * A dialog with a month calendar in which the user picks a day for the match list or resets it. On
 * view creation it asks the server which months have matches for the tag in its arguments. The
 * calendar is then bounded by those months together with today and the start date, and scrolled to
 * the start date. A picked day goes to the listener as a zero-padded year-month-day string along
 * with the followed-only checkbox state. The request is disposed and the calendar reference
 * cleared when the view is destroyed, so a late answer is dropped.
 */
package com.sports.app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.CalendarMatch;
import com.seldanex.kangeqiu.widget.calendar.PandaCalendarView;
import com.seldanex.kangeqiu11.R;

import app.core.base.widget.calendar.model.CalendarDay;
import app.core.base.widget.calendar.model.CalendarMonth;
import app.core.base.widget.calendar.util.DateUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日历：列表标签（参数 id、ballType、isHot）有比赛的月份里选一天，或回到当前赛事（重置）。
 * 打开时翻到 matchTime（秒）所在的月份。
 */
public class CalendarDialog extends DialogFragment {

    public interface OnSelectListener {
        void onReset();

        void onDateSelected(String day, boolean isFav);
    }

    private OnSelectListener listener;
    private PandaCalendarView calendarView;
    private CheckBox favView;
    /**
     * Held so onDestroyView can cancel the months request.
     */
    private Disposable disposable;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_calendar, container, false);
        calendarView = root.findViewById(R.id.pcv_calendar);
        favView = root.findViewById(R.id.cb_calendar_fav);
        root.findViewById(R.id.tv_calendar_reset).setOnClickListener(v -> {
            if (listener != null) listener.onReset();
        });
        loadMonths();
        return root;
    }

    /** The months that have matches for the tag; the calendar spans them. */
    private void loadMonths() {
        // Missing arguments read as an empty Bundle, so id and ballType are 0, isHot is false and
        // matchTime is 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        disposable = App.getInstance().getAppComponent().apiService()
                .getCalendarMatch(args.getInt("id"), args.getInt("ballType"), args.getBoolean("isHot") ? 1 : 0)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<CalendarMatch>>() {
                    @Override
                    public void onNext(List<CalendarMatch> months) {
                        showCalendar(months, args.getLong("matchTime"));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the calendar still opens, bounded only by today and the start
                        // date.
                        showCalendar(new ArrayList<>(), args.getLong("matchTime"));
                    }
                });
    }

    private void showCalendar(List<CalendarMatch> months, long matchTime) {
        // Null after onDestroyView, when a response arrives for a dialog that is gone.
        if (calendarView == null) {
            return;
        }
        Date today = new Date();
        // matchTime is in seconds. A value of 0 or less opens the calendar on today.
        Date shown = matchTime > 0 ? new Date(matchTime * 1000L) : today;
        Date min = earliest(today, shown);
        Date max = latest(today, shown);
        for (CalendarMatch month : months) {
            Date first = DateUtils.parseDate(month.getMatch_month() + "-01", 4);
            // Months with no matches, or whose month string does not parse, do not widen the
            // range.
            if (month.getNum() > 0 && first != null) {
                min = earliest(min, first);
                max = latest(max, first);
            }
        }
        // Copied to final locals because the anonymous listener captures them.
        final Date minDate = min;
        final Date maxDate = max;
        calendarView.setListener(new PandaCalendarView.CalendarListener<CalendarDay>() {
            @Override
            public void onMonthChanged(CalendarMonth month) {
            }

            @Override
            public RecyclerView.Adapter getDayAdapter(CalendarMonth month) {
                return null;
            }

            @Override
            public Date getMinDate() {
                return minDate;
            }

            @Override
            public Date getMaxDate() {
                return maxDate;
            }

            @Override
            public void onDateSelected(int year, int month, int day, CalendarDay item) {
                // Non-positive day values are ignored.
                if (day > 0 && listener != null) {
                    // Locale.US keeps the digits ASCII, and the padding gives two-digit month and
                    // day. The string matches the yyyy-MM-dd form the match list uses.
                    listener.onDateSelected(String.format(Locale.US, "%d-%02d-%02d", year, month, day),
                            favView.isChecked());
                }
            }

            @Override
            public void onTodayClick() {
                calendarView.scrollToDate(new Date());
            }
        });
        calendarView.scrollToDate(shown);
    }

    private static Date earliest(Date a, Date b) {
        return a.before(b) ? a : b;
    }

    private static Date latest(Date a, Date b) {
        return a.after(b) ? a : b;
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Cleared so showCalendar returns early if the request callback still runs.
        calendarView = null;
        super.onDestroyView();
    }
}
