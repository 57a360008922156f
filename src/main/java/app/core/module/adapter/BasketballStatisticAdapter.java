/*
 * Binds one basketball team-statistic row per item: the away value and bar on the left, the
 * category name, and the home bar and value on the right. Both bars share one maximum, the sum of
 * the two values, so each bar's fill shows that side's share.
 */
package app.core.module.adapter;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu11.R;

/**
 * The teams' statistics of a basketball match (shooting, rebounds, ...): visiting value and bar,
 * category, home bar and value; the box score's header and footer views sit around them.
 */
public class BasketballStatisticAdapter extends BaseQuickAdapter<BasketballStatistics.BtsBean, BaseViewHolder> {

    public BasketballStatisticAdapter(Context context) {
        super(R.layout.item_basketball_statistics_team_statistics);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BasketballStatistics.BtsBean item) {
        // At least 1, so a 0-0 category still gets a valid maximum; away 20 and home 30 give 50,
        // with the left bar filled 20/50 and the right 30/50.
        int total = Math.max(1, item.getHome() + item.getAway());
        holder.setText(R.id.item_basketball_statistics_team_statistics_left_value, String.valueOf(item.getAway()));
        holder.setText(R.id.item_basketball_statistics_team_statistics_category, item.getName());
        holder.setText(R.id.item_basketball_statistics_team_statistics_right_value, String.valueOf(item.getHome()));
        ProgressBar left = holder.getView(R.id.item_basketball_statistics_team_statistics_left_progress);
        left.setProgressDrawable(left.getContext().getResources().getDrawable(
                item.getAway() >= item.getHome() ? R.drawable.progress_basketball_left_leads : R.drawable.progress_soccer_left_lags));
        left.setMax(total);
        left.setProgress(item.getAway());
        ProgressBar right = holder.getView(R.id.item_basketball_statistics_team_statistics_right_progress);
        right.setProgressDrawable(right.getContext().getResources().getDrawable(
                item.getHome() >= item.getAway() ? R.drawable.progress_basketball_right_leads : R.drawable.progress_soccer_right_lags));
        right.setMax(total);
        right.setProgress(item.getHome());
    }
}
