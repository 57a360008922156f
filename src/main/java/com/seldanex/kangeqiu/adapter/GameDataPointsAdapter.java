/*
 * Shows competition standings and knockout fixtures in one RecyclerView by flattening a list of
 * GameDataPointsBean entries into rows. Each entry supplies one row per element of its stage list,
 * or a single row when that list is null; getPointsBean and getStagePointsBean map a flat position
 * back to the entry and the element by summing those counts. getItemViewType picks one of four
 * layouts from the adapter mode and the entry's fields, onCreateViewHolder inflates it, and
 * onBindViewHolder dispatches to the matching bind method. Headers such as competition names,
 * group titles and grade labels show only on the first row of a run, found by comparing with the
 * previous row.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu.bean.GameDataPointsBean;
import com.seldanex.kangeqiu.bean.GameDataStagePointsBean;
import com.seldanex.kangeqiu11.R;

import app.common.image.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class GameDataPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load logos and read string and color resources.
     */
    public Context context;
    /**
     * The constructor and setPointsList store an empty list in place of null, so sizing and
     * indexing can run without a null check.
     */
    public List<GameDataPointsBean> pointsList;
    /**
     * Starts at 0; the value 1001 makes every row use the league layout regardless of the entries'
     * own data.
     */
    public int mode;

    /**
     * Starts with an empty list and notifies observers, so getItemCount reports 0 until data is
     * set.
     */
    public GameDataPointsAdapter(Context context) {
        this.context = context;
        this.setPointsList(null);
    }

    /**
     * 淘汰赛标题
     */
    public class EliminateTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_data_eliminate_title_name)
        public TextView mName;
        @BindView(R.id.tv_item_data_eliminate_home_name)
        public TextView mHomeName;
        @BindView(R.id.iv_item_data_eliminate_home_logo)
        public ImageView mHomeLogo;
        @BindView(R.id.tv_item_data_eliminate_score)
        public TextView mScore;
        @BindView(R.id.iv_item_data_eliminate_away_logo)
        public ImageView mAwayLogo;
        @BindView(R.id.tv_item_data_eliminate_away_name)
        public TextView mAwayName;

        /**
         * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class and
         * throws if a required id is missing from itemView.
         */
        public EliminateTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 淘汰赛
     */
    public class EliminateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_data_eliminate_name)
        public TextView mName;
        @BindView(R.id.tv_item_data_eliminate_time)
        public TextView mTime;
        @BindView(R.id.tv_item_data_eliminate_home_name)
        public TextView mHomeName;
        @BindView(R.id.iv_item_data_eliminate_home_logo)
        public ImageView mHomeLogo;
        @BindView(R.id.tv_item_data_eliminate_score)
        public TextView mScore;
        @BindView(R.id.iv_item_data_eliminate_away_logo)
        public ImageView mAwayLogo;
        @BindView(R.id.tv_item_data_eliminate_away_name)
        public TextView mAwayName;

        public EliminateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 联赛积分赛
     */
    public class PointsLeagueViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only its background color is changed, set from the row's grade color or to white.
         */
        @BindView(R.id.view_item_data_points_league)
        public View mBg;
        @BindView(R.id.tv_item_data_points_league_position)
        public TextView mPosition;
        @BindView(R.id.iv_item_data_points_league_logo)
        public ImageView mLogo;
        @BindView(R.id.tv_item_data_points_league_name)
        public TextView mName;
        @BindView(R.id.tv_item_data_points_league_total)
        public TextView mTotal;
        @BindView(R.id.tv_item_data_points_league_win_draw_lose)
        public TextView mWinDrawLose;
        @BindView(R.id.tv_item_data_points_league_get_loss)
        public TextView mGetLoss;
        @BindView(R.id.tv_item_data_points_league_points)
        public TextView mPoints;
        @BindView(R.id.tv_item_data_points_league_region)
        public TextView mRegion;
        @BindView(R.id.view_item_data_points_league_divider)
        public View mDivider;

        public PointsLeagueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 分组积分赛
     */
    public class PointsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_data_points_group)
        public TextView mGroup;
        /**
         * Hidden on every row except the first of a group, where it carries the group name.
         */
        @BindView(R.id.ll_item_data_points_title)
        public LinearLayout mLayoutTitle;
        @BindView(R.id.tv_item_data_points_group_name)
        public TextView mGroupName;
        @BindView(R.id.tv_item_data_points_position)
        public TextView mPosition;
        @BindView(R.id.iv_item_data_points_logo)
        public ImageView mLogo;
        @BindView(R.id.tv_item_data_points_name)
        public TextView mName;
        @BindView(R.id.tv_item_data_points_total)
        public TextView mTotal;
        @BindView(R.id.tv_item_data_points_win_draw_lose)
        public TextView mWinDrawLose;
        @BindView(R.id.tv_item_data_points_get_loss)
        public TextView mGetLoss;
        @BindView(R.id.tv_item_data_points_points)
        public TextView mPoints;

        public PointsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills a knockout row that has no time field. The entry name shows only when the row is first
     * or the previous row's entry has a different name; for example, with entries of 2 and 3 rows,
     * positions 0 and 2 show names while 1, 3 and 4 hide them.
     */
    public final void bindEliminateTitle(EliminateTitleViewHolder holder, int position) {
        boolean showTitle = position == 0 || !getPointsBean(position).name
                .equals(getPointsBean(position - 1).name);
        if (showTitle) {
            holder.mName.setVisibility(View.VISIBLE);
            holder.mName.setText(getPointsBean(position).name);
        } else {
            holder.mName.setVisibility(View.GONE);
        }

        GameDataStagePointsBean stageBean = getStagePointsBean(position);
        // Rows whose entry has a null or too short stage list stop here, so the team and score
        // views keep whatever they showed before.
        if (stageBean == null) {
            return;
        }

        holder.mHomeName.setText(stageBean.home.getName());
        ImageLoader.loadTeamLogo(context, holder.mHomeLogo, stageBean.home.getLogo(), true);
        // Status 8 shows the two scores joined by a dash in dark grey, for example 2 and 1 give
        // "2-1"; any other status shows the vs string in light grey.
        if (stageBean.match_status == 8) {
            holder.mScore.setTextColor(Color.parseColor("#333333"));
            holder.mScore.setText(stageBean.home.getScore() + "-" + stageBean.away.getScore());
        } else {
            holder.mScore.setTextColor(Color.parseColor("#999999"));
            holder.mScore.setText(context.getString(R.string.vs));
        }
        ImageLoader.loadTeamLogo(context, holder.mAwayLogo, stageBean.away.getLogo(), false);
        holder.mAwayName.setText(stageBean.away.getName());
    }

    /**
     * Same steps as bindEliminateTitle plus a kickoff time; the name test compares the previous
     * row to the current one, the same equality in the other order.
     */
    public final void bindEliminate(EliminateViewHolder holder, int position) {
        boolean showTitle = position == 0 || !getPointsBean(position - 1).name
                .equals(getPointsBean(position).name);
        if (showTitle) {
            holder.mName.setVisibility(View.VISIBLE);
            holder.mName.setText(getPointsBean(position).name);
        } else {
            holder.mName.setVisibility(View.GONE);
        }

        GameDataStagePointsBean stageBean = getStagePointsBean(position);
        if (stageBean == null) {
            return;
        }

        // match_time is taken as seconds and scaled to milliseconds for Date, then printed in the
        // device's default time zone; for example 90061 seconds prints as 01/02 01:01 in UTC.
        holder.mTime.setText(new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
                .format(new Date(stageBean.match_time * 1000L)));
        holder.mHomeName.setText(stageBean.home.getName());
        ImageLoader.loadTeamLogo(context, holder.mHomeLogo, stageBean.home.getLogo(), true);
        if (stageBean.match_status == 8) {
            holder.mScore.setTextColor(Color.parseColor("#333333"));
            holder.mScore.setText(stageBean.home.getScore() + "-" + stageBean.away.getScore());
        } else {
            holder.mScore.setTextColor(Color.parseColor("#999999"));
            holder.mScore.setText(context.getString(R.string.vs));
        }
        ImageLoader.loadTeamLogo(context, holder.mAwayLogo, stageBean.away.getLogo(), false);
        holder.mAwayName.setText(stageBean.away.getName());
    }

    /**
     * Reads pointsList by position directly, without the stage-list mapping that the other bind
     * methods use.
     */
    public final void bindPointsLeague(PointsLeagueViewHolder holder, int position) {
        GameDataPointsBean bean = pointsList.get(position);

        holder.mPosition.setText(String.valueOf(bean.position));
        ImageLoader.loadLogo(context, holder.mLogo, bean.logo);
        holder.mName.setText(bean.name);
        holder.mTotal.setText(String.valueOf(bean.matched));
        holder.mWinDrawLose.setText(bean.won + "/" + bean.draw + "/" + bean.lose);
        holder.mGetLoss.setText(bean.goal + "/" + bean.fumble);
        holder.mPoints.setText(String.valueOf(bean.score));

        // colorWhite comes from the video player library's resources. Graded rows use it for text
        // unless their grade color is #D3EEFF, which keeps the normal text color; because the
        // grade test comes first, grade_color is not read for ungraded rows. For example grade 2
        // with #0092EB gives white text, and grade 0 gives colorText.
        int colorWhite = context.getResources().getColor(com.dueeeke.videoplayer.R.color.white);
        int colorText = context.getResources().getColor(R.color.colorText);
        holder.mPosition.setTextColor(!(bean.grade > 0) || bean.grade_color.equals("#D3EEFF") ? colorText : colorWhite);
        holder.mName.setTextColor(!(bean.grade > 0) || bean.grade_color.equals("#D3EEFF") ? colorText : colorWhite);
        holder.mTotal.setTextColor(!(bean.grade > 0) || bean.grade_color.equals("#D3EEFF") ? colorText : colorWhite);
        holder.mWinDrawLose.setTextColor(!(bean.grade > 0) || bean.grade_color.equals("#D3EEFF") ? colorText : colorWhite);
        holder.mGetLoss.setTextColor(!(bean.grade > 0) || bean.grade_color.equals("#D3EEFF") ? colorText : colorWhite);
        // This is the negated form of the test above, so the points column always gets the same
        // color as the other columns.
        holder.mPoints.setTextColor(bean.grade > 0 && !bean.grade_color.equals("#D3EEFF") ? colorWhite : colorText);

        if (bean.grade > 0) {
            holder.mBg.setBackgroundColor(Color.parseColor(bean.grade_color));
            // The grade label appears only on the first row of a run with the same grade number;
            // for example grades 1, 1, 2 show labels at positions 0 and 2.
            if (position > 0 && pointsList.get(position - 1).grade == bean.grade) {
                holder.mRegion.setVisibility(View.GONE);
            } else {
                holder.mRegion.setVisibility(View.VISIBLE);
                holder.mRegion.setText(bean.grade_name);
                // The label background is not the row color itself but the one mapGradeColor
                // derives from it.
                holder.mRegion.setBackgroundColor(Color.parseColor(mapGradeColor(bean.grade_color)));
            }
            holder.mDivider.setBackgroundColor(context.getResources().getColor(com.dueeeke.videoplayer.R.color.white));
        } else {
            // Ungraded rows get a white background, no label and a grey divider, while graded rows
            // get a white divider over their colored background.
            holder.mBg.setBackgroundColor(context.getResources().getColor(com.dueeeke.videoplayer.R.color.white));
            holder.mRegion.setVisibility(View.GONE);
            holder.mDivider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        }
    }

    /**
     * Fills a group standings row from the stage element at position. The competition name shows
     * when the entry differs from the previous row's entry, and the column title bar shows when
     * the group changes.
     */
    public final void bindPoints(PointsViewHolder holder, int position) {
        GameDataPointsBean bean = getPointsBean(position);
        GameDataStagePointsBean stageBean = getStagePointsBean(position);
        if (stageBean == null) {
            return;
        }

        // Compares object identity: at an entry boundary the previous row belongs to another entry
        // object, so the name shows once per entry.
        boolean showGroup = position == 0 || getPointsBean(position - 1) != bean;
        // A missing previous item or group also shows the group title
        boolean showGroupTitle = position == 0 || getStagePointsBean(position - 1) == null
                || getStagePointsBean(position - 1).group == null
                || !getStagePointsBean(position - 1).group.equals(getStagePointsBean(position).group);
        if (showGroup) {
            holder.mGroup.setVisibility(View.VISIBLE);
            holder.mGroup.setText(bean.name);
        } else {
            holder.mGroup.setVisibility(View.GONE);
        }
        if (showGroupTitle) {
            holder.mLayoutTitle.setVisibility(View.VISIBLE);
            // The group value is followed by the character 组, so a group A shows "A组".
            holder.mGroupName.setText(stageBean.group + "组");
        } else {
            holder.mLayoutTitle.setVisibility(View.GONE);
        }
        holder.mPosition.setText(stageBean.position);
        ImageLoader.loadLogo(context, holder.mLogo, stageBean.logo);
        holder.mName.setText(stageBean.name);
        holder.mTotal.setText(stageBean.matched);
        holder.mWinDrawLose.setText(stageBean.won + "/" + stageBean.draw + "/" + stageBean.lose);
        holder.mGetLoss.setText(stageBean.goal + "/" + stageBean.fumble);
        holder.mPoints.setText(stageBean.score);
    }

    /**
     * Maps a row grade color to the label color used in bindPointsLeague. Two row colors map to
     * darker shades and four others map to the two lighter ones, for example #0092EB gives #005B92
     * and #005B92 gives #0092EB. Any unlisted color yields #666666, and a null color throws
     * NullPointerException in the string switch.
     */
    public final String mapGradeColor(String color) {
        switch (color) {
            case "#0092EB":
                return "#005B92";
            case "#0072B8":
                return "#00436B";
            case "#005B92":
            case "#0C3C59":
                return "#0092EB";
            case "#00436B":
            case "#193648":
                return "#0072B8";
            default:
                return "#666666";
        }
    }

    @Override
    public int getItemCount() {
        // Sums rows per entry, where a null stage list counts as one row and an empty list as
        // none; for example lists of 3, null and 2 give 6. The count does not depend on mode.
        if (pointsList == null || pointsList.size() <= 0) {
            return 0;
        }
        int count = 0;
        for (GameDataPointsBean bean : pointsList) {
            count += bean.list == null ? 1 : bean.list.size();
        }
        return count;
    }

    // View types: 1001 knockout title, 1002 knockout, 1003 group points, 1004 league points
    @Override
    public int getItemViewType(int position) {
        // League mode ignores the entries' data entirely, so every position uses the league
        // layout.
        if (mode == 1001) {
            return 1004;
        }

        GameDataPointsBean pointsBean = getPointsBean(position);
        GameDataStagePointsBean stageBean = getStagePointsBean(position);
        // A row without a stage element, such as one from an entry with a null list, falls back to
        // the group layout; bindPoints then returns without setting any view.
        if (stageBean == null) {
            return 1003;
        }

        // Entry mode 1 sorts the stage list in place by its elements' natural ordering on every
        // call. onBindViewHolder calls this method before binding, so the bind step reads the
        // sorted order.
        if (pointsBean.mode == 1) {
            Collections.sort(pointsBean.list);
            return 1003;
        } else if (pointsBean.mode_type == 1 && stageBean.total == 1) {
            return 1001;
        } else {
            return 1002;
        }
    }

    /**
     * Walks the entries, adding each one's row count until the running total passes position. For
     * example, with counts 3, 1 and 2, position 3 stops at the second entry (total 4) and position
     * 4 at the third. Positions past the end return the first entry, and an empty list returns
     * null.
     */
    public GameDataPointsBean getPointsBean(int position) {
        if (pointsList.size() == 0) {
            return null;
        }
        int total = 0;
        for (int i = 0; i < pointsList.size(); i++) {
            total += pointsList.get(i).list == null ? 1 : pointsList.get(i).list.size();
            if (position < total) {
                return pointsList.get(i);
            }
        }
        return pointsList.get(0);
    }

    /**
     * Finds the entry, then subtracts the rows of all earlier entries to get an index into its
     * stage list; in the example above, position 4 gives an offset of 4 and index 0. indexOf uses
     * the entry's first match in the list. Null comes back when the entry has no list or the index
     * falls outside it.
     */
    public GameDataStagePointsBean getStagePointsBean(int position) {
        GameDataPointsBean pointsBean = getPointsBean(position);
        if (pointsBean == null) {
            return null;
        }
        int currentPosition = pointsList.indexOf(pointsBean);
        int total = 0;
        for (int i = 0; i < currentPosition; i++) {
            total += pointsList.get(i).list == null ? 1 : pointsList.get(i).list.size();
        }
        int index = position - total;
        if (pointsBean.list == null || index >= pointsBean.list.size() || index < 0) {
            return null;
        }
        return pointsBean.list.get(index);
    }

    public void setPointsList(List<GameDataPointsBean> pointsList) {
        // Keeps the caller's list object itself, so later changes to it appear only after another
        // notify; null becomes an empty LinkedList.
        this.pointsList = pointsList == null ? new LinkedList<>() : pointsList;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the value and sends no notify, so rows already shown keep their layout until
     * setPointsList or another notify rebinds them.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type so the cast matches the holder that onCreateViewHolder built for the
        // same type; unknown types bind nothing.
        switch (getItemViewType(position)) {
            case 1001:
                bindEliminateTitle((EliminateTitleViewHolder) holder, position);
                break;
            case 1002:
                bindEliminate((EliminateViewHolder) holder, position);
                break;
            case 1003:
                bindPoints((PointsViewHolder) holder, position);
                break;
            case 1004:
                bindPointsLeague((PointsLeagueViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1003 and any unlisted value fall to the default branch and get the group points
        // layout. Each layout is inflated without attaching to parent, because RecyclerView
        // attaches rows itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1001:
                return new EliminateTitleViewHolder(inflater.inflate(R.layout.item_game_data_points_eliminate_title, parent, false));
            case 1002:
                return new EliminateViewHolder(inflater.inflate(R.layout.item_game_data_points_eliminate, parent, false));
            case 1004:
                return new PointsLeagueViewHolder(inflater.inflate(R.layout.item_game_data_points_league, parent, false));
            default:
                return new PointsViewHolder(inflater.inflate(R.layout.item_game_data_points_points, parent, false));
        }
    }
}
