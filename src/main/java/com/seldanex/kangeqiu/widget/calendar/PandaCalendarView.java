/*
 * Shows a range of months as ViewPager pages, each a seven-column grid of days. onFinishInflate
 * inflates the layout and hooks up the previous, next and today controls, so it must run before
 * setListener. setListener takes the earliest and latest dates from the listener or a built-in
 * default, builds a MonthPagerAdapter whose page 0 is the earliest month, and sets the title. Each
 * page's RecyclerView is cached in monthViews and filled by the listener's day adapter or a
 * DayAdapter, whose clicks reach onDateSelected. Page changes update the title and call
 * onMonthChanged.
 */
package com.seldanex.kangeqiu.widget.calendar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.kangeqiu.widget.CustomViewPager;
import com.seldanex.kangeqiu11.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.base.widget.calendar.model.CalendarDay;
import app.core.base.widget.calendar.model.CalendarMonth;
import app.core.base.widget.calendar.util.DateUtils;
import app.core.base.widget.calendar.util.StringUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日历控件
 */
public class PandaCalendarView extends FrameLayout implements View.OnClickListener {

    /**
     * MonthPagerAdapter's constructor overwrites this with the context it receives, which
     * setListener passes as this same field.
     */
    public Context calendarContext;

    /**
     * Null until the first setListener, and rebuilt on every call; getCurrentView returns null
     * while it is unset.
     */
    public MonthPagerAdapter adapter;
    /**
     * setListener replaces null with a default, so instantiateItem and the page callbacks read
     * this without checking.
     */
    public CalendarListener listener;
    public CustomViewPager viewPager;
    public TextView monthTitle;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public TextView todayView;

    /**
     * Holds the listener's getMaxDate: the latest month, shown on the last page.
     */
    public Date startDate;
    /**
     * Holds the listener's getMinDate: the earliest month, shown on page 0, and the month
     * scrollToDate counts from.
     */
    public Date endDate;

    /**
     * Page RecyclerViews keyed by position. destroyItem only detaches a view, so revisiting a page
     * reuses the cached view and gives it a new day adapter.
     */
    public SparseArray<RecyclerView> monthViews = new SparseArray<>();

    public PandaCalendarView(Context context) {
        this(context, null);
    }

    public PandaCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PandaCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.calendarContext = context;
    }

    /**
     * @return 当前可见的日历月份View
     */
    public View getCurrentView() {
        if (adapter == null) {
            return null;
        }
        return adapter.getPrimaryView();
    }

    /**
     * 控件监听事件
     *
     * @param l 监听事件
     */
    public void setListener(CalendarListener l) {
        // A null listener becomes a default with fixed bounds and no custom day adapter, so
        // DayAdapter is used. Its date picks show a toast of year, month and day, with month and
        // day padded to two places.
        this.listener = l == null ?
                new CalendarListener<CalendarDay>() {
                    @Override
                    public void onMonthChanged(CalendarMonth month) {

                    }

                    @Override
                    public RecyclerView.Adapter getDayAdapter(CalendarMonth month) {
                        return null;
                    }

                    @Override
                    public Date getMinDate() {
                        return DateUtils.parseDate("2018-10-20", 4);
                    }

                    @Override
                    public Date getMaxDate() {
                        return DateUtils.parseDate("2030-01-01", 4);
                    }

                    @Override
                    public void onDateSelected(int year, int month, int day, CalendarDay day1) {
                        Toast.makeText(
                                getCalendarContext(PandaCalendarView.this),
                                String.format("%s-%s-%s", year, StringUtils2.padLeft(String.valueOf(month), 2, "0"), StringUtils2.padLeft(String.valueOf(day), 2, "0")),
                                Toast.LENGTH_SHORT
                        ).show();
                    }

                    @Override
                    public void onTodayClick() {

                    }
                }
                :
                l;
        // endDate takes the minimum and startDate the maximum; the adapter counts page 0 from
        // endDate's month and the last page from startDate's.
        this.endDate = this.listener.getMinDate();
        this.startDate = this.listener.getMaxDate();
        // The adapter is built on each call. Its constructor reads startDate and endDate, so they are
        // assigned above first. The page listener is added only on the first call.
        boolean firstSetup = this.adapter == null;
        this.adapter = new MonthPagerAdapter(calendarContext);
        this.viewPager.setAdapter(adapter);
        // Adding the page listener again on later calls would fire onMonthChanged once for each
        // registration.
        if (firstSetup) {
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The adapter is read through the field on each event, so after setListener
                    // replaces it the callback uses the new one.
                    monthTitle.setText(getAdapter(PandaCalendarView.this).getPageTitle(position));
                    getListener(PandaCalendarView.this).onMonthChanged(getAdapter(PandaCalendarView.this).getMonthAt(position));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        // The title and onMonthChanged are applied to the pager's current item right after
        // setAdapter, so the header matches the shown month without waiting for a page change.
        int currentPage = this.viewPager.getCurrentItem();
        monthTitle.setText(this.adapter.getPageTitle(currentPage));
        this.listener.onMonthChanged(this.adapter.getMonthAt(currentPage));
    }

    /**
     * 控件适配器
     */
    public class MonthPagerAdapter extends PagerAdapter {

        /**
         * startMonth and endMonth are zero-based months of the latest and earliest dates, and
         * endYear is the earliest date's year. They are fixed at construction, while getCount
         * reads the years from the fields each time.
         */
        public Integer startMonth, endMonth, endYear;
        public View currentView;

        public MonthPagerAdapter(Context context) {
            setCalendarContext(PandaCalendarView.this, context);
            // A bound left null, for instance by a listener returning null, becomes the current
            // date.
            if (getStartDate(PandaCalendarView.this) == null) {
                setStartDate(PandaCalendarView.this, new Date());
            }
            if (getEndDate(PandaCalendarView.this) == null) {
                setEndDate(PandaCalendarView.this, new Date());
            }

            this.startMonth = DateUtils.getMonth(getStartDate(PandaCalendarView.this)) - 1;
            this.endYear = DateUtils.getYear(getEndDate(PandaCalendarView.this));
            this.endMonth = DateUtils.getMonth(getEndDate(PandaCalendarView.this)) - 1;
        }

        public CalendarMonth getMonthAt(int index) {
            // Pages count months forward from the earliest one. The year is endYear plus index/12,
            // plus one more when endMonth plus the leftover months passes 11. Example: endMonth 9
            // and index 5 give a carry of (9+5)/12 = 1 and month (14%12)+1 = 3, which is month 3
            // of the next year.
            int yearCount = (index / 12) + endYear;
            int monthCount = (endMonth + (index % 12)) / 12;
            int plusYear = yearCount + monthCount;
            int plusMonth = (endMonth + (index % 12)) % 12;
            return new CalendarMonth(plusYear, plusMonth + 1);
        }

        public View getPrimaryView() {
            return currentView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The view ViewPager treats as current; getCurrentView returns it.
            currentView = (View) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Counts whole years from the earliest to the latest, then removes the months before
            // endMonth in the first year and those after startMonth in the last. Example: month
            // index 9 of year Y to month index 2 of Y+1 gives 12*2 - 9 - (11-2) = 6 pages.
            int months = 12 * (DateUtils.getYear(getStartDate(PandaCalendarView.this)) - DateUtils.getYear(getEndDate(PandaCalendarView.this)) + 1);

            if (endMonth != -1) {
                months -= endMonth;
            }
            if (startMonth != -1) {
                months -= (11 - startMonth);
            }
            return months;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Same month arithmetic as getMonthAt; the 1-based month is padded to two places with
            // "0".
            int yearCount = (position / 12) + this.endYear;
            int monthCount = (this.endMonth + (position % 12)) / 12;
            int plusYear = yearCount + monthCount;
            int plusMonth = (this.endMonth + (position % 12)) % 12;
            return String.format("%s年%s月", plusYear, StringUtils2.padLeft(String.valueOf(plusMonth + 1), 2, "0"));
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only the first visit to a position creates the grid; later visits, including visits
            // after an adapter rebuild, reuse the cached view.
            RecyclerView monthView = (RecyclerView) getMonthViews(PandaCalendarView.this).get(position);
            if (monthView == null) {
                monthView = new RecyclerView(getCalendarContext(PandaCalendarView.this));
                monthView.setLayoutManager(new GridLayoutManager(getCalendarContext(PandaCalendarView.this), 7));
                monthView.setOverScrollMode(OVER_SCROLL_NEVER);
                getMonthViews(PandaCalendarView.this).put(position, monthView);
            }

            CalendarMonth month = getMonthAt(position);

            RecyclerView.Adapter adapter = getListener(PandaCalendarView.this).getDayAdapter(month);
            if (adapter == null) {
                adapter = new DayAdapter(month);
            }

            // Only DayAdapter instances get click handling here, whether they were built here or
            // returned by the listener.
            if (adapter instanceof DayAdapter) {
                DayAdapter dayAdapter = (DayAdapter) adapter;
                dayAdapter.setOnItemClickListener(
                        (clickedAdapter, clickedView, dayIndex) -> {
                            CalendarMonth month1 = dayAdapter.getMonth();
                            CalendarDay day = (CalendarDay) clickedAdapter.getItem(dayIndex);
                            // Day 0 marks a blank cell before the 1st, so clicks on it are
                            // ignored.
                            if (day.getDay() == 0) {
                                return;
                            }
                            getListener(PandaCalendarView.this).onDateSelected(month1.getYear(), month1.getMonth(), day.getDay(), day);
                        }
                );
            }

            monthView.setAdapter(adapter);
            // The returned view is the object that isViewFromObject, setPrimaryItem and
            // destroyItem later receive.
            container.addView(monthView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));
            return monthView;
        }
    }

    /**
     * 画日历
     */
    public class DayAdapter extends BaseQuickAdapter<CalendarDay, BaseViewHolder> {

        public CalendarMonth month;

        public CalendarMonth getMonth() {
            return month;
        }

        public DayAdapter(CalendarMonth month) {
            super(R.layout.layout_item_panda_calendar_day);
            this.month = month;

            // 第0天即上月最后一天，其星期决定本月1号之前的空白格数
            GregorianCalendar calendar = new GregorianCalendar(month.getYear(), month.getMonth() - 1, 0);
            int daysInMonth = DateUtils.getDaysInMonth(month.getYear(), month.getMonth());
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so it equals the number of blank cells
            // in a Sunday-first grid, and Saturday means the 1st falls on Sunday and needs none.
            // Example: if the previous month ends on Wednesday (4), four blanks precede the 1st,
            // and a 30-day month fills 34 cells.
            int firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK);
            if (firstDayOffset == 7) {
                firstDayOffset = 0;
            }

            List<CalendarDay> days = new ArrayList<>();
            for (int i = 0; i < firstDayOffset + daysInMonth; i++) {
                if (i < firstDayOffset) {
                    days.add(new CalendarDay());
                } else {
                    days.add(new CalendarDay(i - firstDayOffset + 1));
                }
            }
            setList(days);
        }

        @Override
        public void convert(BaseViewHolder helper, CalendarDay item) {
            int day = item.getDay();
            // Day 0 shows as empty text, which keeps the leading cells blank.
            helper.setText(R.id.id_item_panda_calendar_day_day, day == 0 ? "" : Integer.toString(day));

            new Handler().postDelayed(() -> {
            }, 1000);
        }
    }

    /**
     * 字段访问方法
     */
    public static Context getCalendarContext(PandaCalendarView v) {
        return v.calendarContext;
    }

    public static Context setCalendarContext(PandaCalendarView v, Context context) {
        return (v.calendarContext = context);
    }

    public static MonthPagerAdapter getAdapter(PandaCalendarView v) {
        return v.adapter;
    }

    public static TextView getMonthTitle(PandaCalendarView v) {
        return v.monthTitle;
    }

    public static CalendarListener getListener(PandaCalendarView v) {
        return v.listener;
    }

    public static Date getStartDate(PandaCalendarView v) {
        return v.startDate;
    }

    public static Date setStartDate(PandaCalendarView v, Date date) {
        return (v.startDate = date);
    }

    public static Date getEndDate(PandaCalendarView v) {
        return v.endDate;
    }

    public static Date setEndDate(PandaCalendarView v, Date date) {
        return (v.endDate = date);
    }

    public static SparseArray getMonthViews(PandaCalendarView v) {
        return v.monthViews;
    }

    /**
     * 定位到指定日期
     *
     * @param date 指定日期
     */
    public void scrollToDate(Date date) {
        // The number of months from endDate to date is used as the page index. It needs
        // setListener to have run, because scrollToPage reads adapter.
        scrollToPage(DateUtils.getMonthsBetween(endDate, date));
    }

    public final void scrollToPage(int page) {
        // Out-of-range pages are dropped here instead of being clamped by the pager.
        if (page >= 0 && page < adapter.getCount()) {
            viewPager.setCurrentItem(page, true);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        switch (view.getId()) {
            case R.id.id_panda_custom_calendar_view_previous_month:
                // Stepping past either end does nothing harmful, because ViewPager clamps the
                // target to the page range.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
            case R.id.id_panda_custom_calendar_view_next_month:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            case R.id.id_panda_custom_calendar_view_today:
                // Today does not move the pager here; any scrolling, for example through
                // scrollToDate, is left to the listener.
                listener.onTodayClick();
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot is true, so the children join this view and view is this view itself.
        View view = LayoutInflater.from(this.calendarContext).inflate(R.layout.layout_panda_custom_calendar_view, PandaCalendarView.this, true);
        this.viewPager = view.findViewById(R.id.id_layout_panda_custom_calendar_month_view_pager);
        this.nextButton = view.findViewById(R.id.id_panda_custom_calendar_view_next_month);
        this.monthTitle = view.findViewById(R.id.id_panda_custom_calendar_view_current_month);
        this.previousButton = view.findViewById(R.id.id_panda_custom_calendar_view_previous_month);
        this.todayView = view.findViewById(R.id.id_panda_custom_calendar_view_today);
        this.previousButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.todayView.setOnClickListener(this);
    }

    /**
     * 设置忙碌模式
     *
     * @param busy 是否是忙碌模式
     */
    public void setBusy(boolean busy) {
        // Needs onFinishInflate to have run. busy turns off the arrows, the today control and the
        // pager's scroll flag together, and false turns all four back on.
        previousButton.setEnabled(!busy);
        nextButton.setEnabled(!busy);
        viewPager.setCanScroll(!busy);
        todayView.setEnabled(!busy);
    }

    /**
     * 控件监听事件
     *
     * @param <T> 日期项类型
     */
    public interface CalendarListener<T> {

        void onMonthChanged(CalendarMonth month);

        /**
         * Returning null selects DayAdapter.
         */
        RecyclerView.Adapter getDayAdapter(CalendarMonth month);

        /**
         * Its month becomes page 0.
         */
        Date getMinDate();

        /**
         * Its month becomes the last page.
         */
        Date getMaxDate();

        /**
         * month is 1-based, and item is the clicked CalendarDay passed through the raw listener
         * type.
         */
        void onDateSelected(int year, int month, int day, T item);

        void onTodayClick();

    }
}
