/*
 * RecyclerView adapter for a fixed strip of 14 consecutive days that starts or ends with today,
 * with one selected row highlighted. With todayFirst the rows run from today at position 0 to 13
 * days ahead. Otherwise they run from 13 days back to today at position 13. Today's row uses the
 * today layout (view type 1). Every other row uses the normal layout (type 2), showing a weekday
 * and a month-day computed from the current date when the row is bound. Tapping a row stores its
 * position, redraws all rows and passes the position to the listener.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.helper.DateHelper;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;

public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public int selectedPosition;
    public OnDateSelectListener listener;

    /**
     * Decides which end of the strip today sits at; read by getItemViewType and by the date offset
     * in onBindViewHolder.
     */
    public boolean todayFirst = false;

    public DateAdapter(Context context, boolean todayFirst) {
        this.context = context;
        this.todayFirst = todayFirst;
        // The selection starts on today's row: 0 when todayFirst, otherwise getItemCount() - 1 =
        // 13. Calling getItemCount here works because it returns a constant.
        this.selectedPosition = todayFirst ? 0 : (getItemCount() - 1);
    }

    /**
     * Redraws every row, so the old highlight is cleared and the new one shown.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // getItemViewType returns 2 for every day but today; any other value gets the today
        // layout.
        if (viewType == 2) {
            return new DateNormalViewHolder(inflater.inflate(R.layout.item_date_normal, parent, false));
        } else {
            return new DateTodayViewHolder(inflater.inflate(R.layout.item_date_today, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 1) {
            DateTodayViewHolder dateTodayViewHolder = (DateTodayViewHolder) holder;
            // Selected rows get the blue shape background and white text; unselected rows get a
            // white background and colorChosen text.
            if (position == selectedPosition) {
                dateTodayViewHolder.today.setBackgroundResource(R.drawable.shape_bg_common_blue);
                dateTodayViewHolder.today.setTextColor(context.getResources().getColor(com.dueeeke.videoplayer.R.color.white));
            } else {
                dateTodayViewHolder.today.setBackgroundColor(context.getResources().getColor(com.dueeeke.videoplayer.R.color.white));
                dateTodayViewHolder.today.setTextColor(context.getResources().getColor(R.color.colorChosen));
            }
        } else {
            DateNormalViewHolder dateNormalViewHolder = (DateNormalViewHolder) holder;
            if (position == selectedPosition) {
                dateNormalViewHolder.layout.setBackgroundResource(R.drawable.shape_bg_common_blue);
                dateNormalViewHolder.week.setTextColor(context.getResources().getColor(com.dueeeke.videoplayer.R.color.white));
                dateNormalViewHolder.date.setTextColor(context.getResources().getColor(com.dueeeke.videoplayer.R.color.white));
            } else {
                dateNormalViewHolder.layout.setBackgroundColor(context.getResources().getColor(com.dueeeke.videoplayer.R.color.white));
                dateNormalViewHolder.week.setTextColor(context.getResources().getColor(R.color.colorChosen));
                dateNormalViewHolder.date.setTextColor(context.getResources().getColor(R.color.colorChosen));
            }

            // The date is recomputed from the device clock on every bind, so a row bound after
            // midnight shows the new day.
            Calendar calendar = Calendar.getInstance();
            if (todayFirst) {
                // Position n is n days ahead, e.g. position 1 is tomorrow.
                calendar.add(Calendar.DATE, position);
            } else {
                // Example with todayFirst false: position 0 gives -(14 - 1) + 0 = -13 days, and
                // position 12 gives -1, which is yesterday. Position 13 never gets here, because
                // it is the today row.
                calendar.add(Calendar.DATE, -(getItemCount() - 1) + position);
            }
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.MONTH is zero-based, hence + 1: January gives 1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int date = calendar.get(Calendar.DATE);
            dateNormalViewHolder.week.setText(DateHelper.getWeek(context, week));
            // Shown as month-day, with each part passed through DateHelper.getDate, e.g. March 5
            // becomes getDate(3) + "-" + getDate(5).
            dateNormalViewHolder.date.setText(DateHelper.getDate(month) + "-" + DateHelper.getDate(date));
        }

        // The lambda captures the position used in this bind. The strip always has 14 rows that
        // never move, so that position stays valid for the row.
        holder.itemView.setOnClickListener(
                v -> {
                    // Reports the click to the analytics helper before handling it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    setSelectedPosition(position);
                    if (listener != null) {
                        // The listener gets the position that was just set. With no listener the
                        // selection still changes.
                        listener.onDateSelected(selectedPosition);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so positions 0 to 13 always cover two weeks including today.
        return 14;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks today's row (position 0 or 13) and type 2 every other day.
        // onCreateViewHolder and onBindViewHolder both rely on these two values.
        if (todayFirst) {
            if (position == 0) {
                return 1;
            }
            return 2;
        } else {
            if (position == (getItemCount() - 1)) {
                return 1;
            }
            return 2;
        }
    }

    /**
     * Holds the container and the weekday and date text views of a non-today row, bound by
     * ButterKnife in the constructor.
     */
    public class DateNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_date)
        public LinearLayout layout;
        @BindView(R.id.tv_item_date_week)
        public TextView week;
        @BindView(R.id.tv_item_date_date)
        public TextView date;

        public DateNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class DateTodayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_date_today)
        public TextView today;

        public DateTodayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives a position, not a date. Turning it into a day means applying the same offset that
     * onBindViewHolder uses.
     */
    public interface OnDateSelectListener {
        void onDateSelected(int position);
    }
}
