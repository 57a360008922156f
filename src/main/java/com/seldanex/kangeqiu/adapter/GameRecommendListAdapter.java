/*
 * Feeds a RecyclerView with matches grouped by day. setMatches, addMatches and prependMatches
 * update sourceMatches, then buildDisplayList rebuilds displayMatches. The rebuild puts a bare
 * title Match before the first match and before each match whose date differs from the previous
 * one. getItemViewType gives each display entry one of five types: title, nonzero PId, status 0,
 * status 2, or anything else. onBindViewHolder sends each type to its own bind method. Clicks on
 * non-title rows go to itemClickListener with the position in the view tag. selectedMid and
 * selectedEventId decide which rows get the highlighted background.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.helper.DateHelper;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.RichText;
import com.seldanex.kangeqiu.bean.Team;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.common.image.util.ImageLoader;
import app.core.common.util.RichTextHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 推荐比赛列表 适配器
 */

public class GameRecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, strings, colors, drawables and image loading in every bind method.
     */
    public Context context;

    // 原始比赛数据（不带标题）
    public List<Match> sourceMatches;
    // 展示用数据（包含标题）
    public List<Match> displayMatches;

    // 当前选中项（用于高亮）
    public int selectedMid;
    /**
     * A row is highlighted when its mid equals selectedMid, or when its event id equals
     * selectedEventId and is nonzero. An eventId of 0 therefore never highlights by event alone.
     */
    public int selectedEventId;

    /**
     * Shared HH:mm formatter for the start times of result and normal rows. Title rows build their
     * own month/day formatter instead.
     */
    public SimpleDateFormat timeFormat;

    public View.OnClickListener itemClickListener;

    public View.OnClickListener attentionClickListener;

    /**
     * Read once at construction. When it is 1, normal rows show the line name in mStartText; any
     * other value hides mStartText.
     */
    public int showLive;// 是否显示 主播


    /**
     * The caller's list is copied into the adapter's own list, but its Match objects are shared.
     * buildDisplayList sets isTitle to false on those objects.
     */
    public GameRecommendListAdapter(Context context,
                                    List<Match> sourceMatches,
                                    int selectedMid,
                                    int selectedEventId) {

        this.context = context;
        this.selectedMid = selectedMid;
        this.selectedEventId = selectedEventId;

        // The preference key isShowLive defaults to 1 when absent. Later changes to the preference
        // are not seen by this adapter.
        showLive = SPHelper.getInt(context, "isShowLive", 1);

        setMatches(sourceMatches);

        // timeFormat is created after setMatches. A constructor's adapter cannot yet be attached
        // to a RecyclerView, so nothing is bound before the formatter exists.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());


    }

    /**
     * The click handlers read this field when a click happens, not when a row is bound. Setting it
     * later still affects rows already on screen, and null means clicks are ignored.
     */
    public void setAttentionClickListener(View.OnClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    /**
     * Like the attention listener, this is read at click time and may stay null.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 4:
                return new GameResultViewHolder(inflater.inflate(R.layout.item_recommend_result, parent, false));
            case 10:
                return new TimeTitleViewHolder(inflater.inflate(R.layout.item_recommend_game_time, parent,
                        false));
            case 11:
                return new SportShowViewHolder(inflater.inflate(R.layout.item_sport_show, parent,
                        false));
            default:
                return new GameNormalViewHolder(inflater.inflate(R.layout.item_recommend_game, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from position. The casts below hold because RecyclerView passes a
        // holder created for the same type that getItemViewType returns.
        int type = getItemViewType(position);

        if (type == 10) {
            bindTimeTitle(position, (TimeTitleViewHolder) holder);
        } else if (type == 11) {
            bindSportShowItem(position, (SportShowViewHolder) holder);
        } else if (type == 4) {
            bindResultItem(position, (GameResultViewHolder) holder);
        } else if (type == 2) {
            bindUpcomingItem(position, (GameNormalViewHolder) holder);
        } else {
            bindLiveItem(position, (GameNormalViewHolder) holder);
        }

        // 点击正常处理
        if (type != 10) {
            // The item listener reads the row index from this tag. It is rewritten on every bind
            // because holders are recycled across positions.
            holder.itemView.setTag(position);
            // Each bind installs a new lambda. It reports the click to the analytics helper before
            // the optional listener.
            holder.itemView.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (itemClickListener != null)
                    itemClickListener.onClick(v);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list returns 1 without calling getMatch.
        if (getItemCount() == 0) return 1;

        Match match = getMatch(position);

        // Checks run in order: a title wins over PId, and a nonzero PId wins over status. For
        // example, a Match with PId 5 and status 2 gets type 11, not 4.
        if (match.isTitle())
            return 10;

        if (match.getPId() != 0)
            return 11;

        // Status 0 maps to 2 and status 2 maps to 4. Any other status, such as 1, falls through to
        // 1 and is bound by bindLiveItem.
        switch (match.getStatus()) {
            case 0:
                return 2;
            case 2:
                return 4;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Title entries are counted too. For example, three matches over two days give a count of
        // 5.
        return displayMatches.size();
    }

    /* ================= ViewHolder ================= */

    public class GameNormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_game_attention)
        public TextView mAttention;
        @BindView(R.id.tv_item_game_title)
        public TextView mTitle;
        @BindView(R.id.iv_item_game_left)
        public ImageView mLogoLeft;
        @BindView(R.id.tv_item_game_name_left)
        public TextView mNameLeft;
        @BindView(R.id.iv_item_game_right)
        public ImageView mLogoRight;
        @BindView(R.id.tv_item_game_name_right)
        public TextView mNameRight;
        @BindView(R.id.tv_item_game_time)
        public TextView mTime;
        @BindView(R.id.tv_item_game_stage)
        public TextView mStage;
        @BindView(R.id.tv_item_game_start)
        public TextView mStartText;
        @BindView(R.id.tv_item_game_score_left)
        public TextView mScoreLeft;
        @BindView(R.id.tv_item_game_score_right)
        public TextView mScoreRight;
        @BindView(R.id.tv_item_game_score_detail)
        public TextView mScoreDetail;
        @BindView(R.id.cl_recommend_normal)
        public ConstraintLayout clRecommendNormal;

        public GameNormalViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field from itemView and throws if any view is
            // missing. The fields are non-null once the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public class GameResultViewHolder extends RecyclerView.ViewHolder {
        /**
         * These ids must exist in item_recommend_result, which onCreateViewHolder inflates for
         * type 4.
         */
        @BindView(R.id.tv_item_game_result_info)
        public TextView mInfo;
        @BindView(R.id.iv_item_game_result_left)
        public ImageView mLogoLeft;
        @BindView(R.id.tv_item_game_result_left)
        public TextView mNameLeft;
        @BindView(R.id.tv_item_game_result_score_left)
        public TextView mScoreLeft;
        @BindView(R.id.iv_item_game_result_right)
        public ImageView mLogoRight;
        @BindView(R.id.tv_item_game_result_right)
        public TextView mNameRight;
        @BindView(R.id.tv_item_game_result_score_right)
        public TextView mScoreRight;
        @BindView(R.id.tv_item_game_result_score_detail)
        public TextView mScoreDetail;
        @BindView(R.id.tv_item_game_finish)
        public TextView mFinish;
        @BindView(R.id.tv_time)
        public TextView mTime;
        @BindView(R.id.cl_recommend_result)
        public ConstraintLayout clRecommendResult;
        @BindView(R.id.iv_item_score_left)
        public ImageView iv_item_score_left;
        @BindView(R.id.iv_item_score_right)
        public ImageView iv_item_score_right;

        public GameResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    // 时间标题
    public class TimeTitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shares its id with mTime in the other holders but is looked up in
         * item_recommend_game_time, so there is no clash.
         */
        @BindView(R.id.tv_item_game_time)
        public TextView time;

        public TimeTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SportShowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_game_time)
        public TextView mTime;
        @BindView(R.id.iv_item_game_logo)
        public ImageView mLogo;
        @BindView(R.id.tv_item_game_name)
        public TextView mName;
        @BindView(R.id.tv_item_game_topic)
        public TextView mTopic;
        @BindView(R.id.tv_item_game_status)
        public TextView mStatus;

        public SportShowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills the row only from the P-prefixed fields. A nonzero getPDisplay selects the video_live
     * text, blue color and start icon; zero selects the game_live text, grey color and wait icon.
     */
    public final void bindSportShowItem(int position, SportShowViewHolder holder) {
        Match match = getMatch(position);
        ImageLoader.loadImage(context, holder.mLogo, match.getPLogo());
        // getPTimestamp is passed to the format string as it is, with no date conversion, unlike
        // the seconds-based times elsewhere.
        holder.mTime.setText(context.getString(R.string.format_show_item_title, match.getPTimestamp()));
        holder.mName.setText(match.getPName());
        holder.mTopic.setText(match.getPNote());
        // Both branches set text, color and icon, so a recycled holder never keeps the other
        // state.
        if (match.getPDisplay() != 0) {
            holder.mStatus.setText(context.getString(R.string.video_live));
            holder.mStatus.setTextColor(ContextCompat.getColor(context, R.color.color_009AFF));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_video_live_start);
            holder.mStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            holder.mStatus.setText(context.getString(R.string.game_live));
            holder.mStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_video_live_wait);
            holder.mStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // setCompoundDrawablePadding takes pixels, so the gap is 8 px on every screen density.
        holder.mStatus.setCompoundDrawablePadding(8);
    }

    /* ================= 工具 ================= */

    public Match getMatch(int position) {
        // Returns null for an empty list or for a position at or past the end. The null-checking
        // bind methods then leave such rows unchanged.
        if (displayMatches.size() == 0 || position >= displayMatches.size()) {
            return null;
        }
        return displayMatches.get(position);
    }

    /**
     * Returns the adapter's own list rather than a copy. Edits made through it skip the title
     * rebuild and the change notification.
     */
    public List<Match> getDisplayMatches() {
        return displayMatches;
    }

    /**
     * 构建带标题的数据,原型为LinkedList
     */
    public final List<Match> buildDisplayList() {
        // An empty source gives an empty display list, with no title.
        if (sourceMatches.size() <= 0) {
            return new LinkedList<>();
        }

        List<Match> temp = new LinkedList<>();
        Match first = sourceMatches.get(0);

        // 首个标题
        Match title = new Match();
        // A title is a bare Match holding only the flag and the match time of the day it heads.
        // bindTimeTitle reads nothing else from it.
        title.setTitle(true);
        title.setMatchTime(first.getMatchTime());
        temp.add(title);
        // Clearing the flag on a real match ensures getItemViewType treats it as a match, whatever
        // its flag held before.
        first.setTitle(false);
        temp.add(first);

        // Adjacent pairs are compared by their yyyy-MM-dd dates, with times in seconds times 1000.
        // [Mon 20:00, Mon 22:00, Tue 01:00] becomes [title, Mon 20:00, Mon 22:00, title, Tue
        // 01:00]. Only neighbours are compared, so the input must be sorted by time to get one
        // title per day. With one match the loop does not run.
        for (int i = 0; i < sourceMatches.size() - 1; i++) {
            Match current = sourceMatches.get(i);
            Match next = sourceMatches.get(i + 1);
            // 如果换天，添加标题
            if (!DateHelper.dateFormat(current.getMatchTime() * 1000L, "yyyy-MM-dd").equals(
                    DateHelper.dateFormat(next.getMatchTime() * 1000L, "yyyy-MM-dd"))) {
                Match newTitle = new Match();
                newTitle.setTitle(true);
                // The new title takes next's time, so the header shows the day of the matches
                // below it.
                newTitle.setMatchTime(next.getMatchTime());
                temp.add(newTitle);
                next.setTitle(false);
            }

            temp.add(next);
        }

        return temp;
    }

    /**
     * 绑定 时间标题
     */
    public final void bindTimeTitle(int position, TimeTitleViewHolder holder) {
        if (getMatch(position) == null) {
            return;
        }

        // A new formatter is built on each bind; the month/day text goes into the first
        // placeholder of each title string.
        DateFormat format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        // getMatchTime is in seconds, and multiplying by 1000L gives the milliseconds Date expects
        // without int overflow.
        Date matchDate = new Date(getMatch(position).getMatchTime() * 1000L);

        Calendar matchCalendar = Calendar.getInstance();
        matchCalendar.setTime(matchDate);


        // The label is picked by calendar day (year and day of year) against the device's current
        // date: same day, one after, or one before. Everything else uses the "other" format. The text is month/day
        // plus weekday.
        if (DateHelper.isDayOffset(matchCalendar, 0)) {
            holder.time.setText(context.getString(
                    R.string.format_data_item_title_now,
                    format.format(matchDate),
                    DateHelper.getWeek(context, matchCalendar.get(Calendar.DAY_OF_WEEK))
            ));
        } else if (DateHelper.isDayOffset(matchCalendar, 1)) {
            holder.time.setText(context.getString(
                    R.string.format_data_item_title_tomorrow,
                    format.format(matchDate),
                    DateHelper.getWeek(context, matchCalendar.get(Calendar.DAY_OF_WEEK))
            ));
        } else if (DateHelper.isDayOffset(matchCalendar, -1)) {
            holder.time.setText(context.getString(
                    R.string.format_data_item_title_yesterday,
                    format.format(matchDate),
                    DateHelper.getWeek(context, matchCalendar.get(Calendar.DAY_OF_WEEK))
            ));
        } else {
            holder.time.setText(context.getString(
                    R.string.format_data_item_title_other,
                    format.format(matchDate),
                    DateHelper.getWeek(context, matchCalendar.get(Calendar.DAY_OF_WEEK))
            ));
        }


    }

    /**
     * 绑定结果项
     */
    public final void bindResultItem(int position, GameResultViewHolder holder) {
        if (getMatch(position) == null) {
            return;
        }
        Match matches = getMatch(position);
        holder.mTime.setText(timeFormat.format(new Date(matches.getMatchTime() * 1000L)));
        // The event name and stage are joined with no separator.
        holder.mInfo.setText(matches.getEventName() + matches.getStage());
        // Both branches set a background, so a recycled row loses an earlier highlight.
        if (matches.getMid() == selectedMid || (matches.getEId() == selectedEventId && matches
                .getEId() != 0)) {
            holder.clRecommendResult.setBackgroundResource(R.drawable.shape_recommend_selector_bg);
        } else {
            holder.clRecommendResult.setBackgroundResource(R.color.white);
        }
        // 球队数据
        Team left;
        Team right;
        // ballType 1 puts the home team left and the away team right. ballType 2 puts the away
        // team left and the home team right.
        if (matches.getBallType() == 1) {
            left = matches.getHomeTeam();
        } else {
            left = matches.getAwayTeam();
        }

        if (matches.getBallType() == 2) {
            right = matches.getHomeTeam();
        } else {
            right = matches.getAwayTeam();
        }

        holder.mNameLeft.setText(left.getName());
        holder.mNameRight.setText(right.getName());
        // The last argument is true exactly for the home team's logo when ballType is 1 or 2.
        ImageLoader.loadLogo(context, holder.mLogoLeft, left.getLogo(), matches.getBallType() == 1);
        ImageLoader.loadLogo(context, holder.mLogoRight, right.getLogo(), matches.getBallType() == 2);

        // Only the lower score is grey. For a 1-2 result the left score is grey; in a tie both
        // scores stay dark.
        holder.mScoreLeft.setTextColor(left.getScore() < right.getScore() ? ContextCompat.getColor(context,
                R.color.color_999999) : ContextCompat.getColor(context, R.color
                .color_111111));
        holder.mScoreRight.setTextColor(right.getScore() < left.getScore() ? ContextCompat.getColor(context, R
                .color.color_999999) : ContextCompat.getColor(context, R.color.color_111111));

        // The win marks below use >=, so for a tie such as 1-1 both marks show.
        holder.mScoreLeft.setText(String.valueOf(left.getScore()));
        holder.mScoreRight.setText(String.valueOf(right.getScore()));
        //添加获胜符号，左边球队
        holder.iv_item_score_left.setVisibility(left.getScore() >= right.getScore() ? View.VISIBLE : View.GONE);
        //添加获胜符号，右边球队
        holder.iv_item_score_right.setVisibility(right.getScore() >= left.getScore() ? View.VISIBLE :
                View.GONE);

        StringBuilder scoreDetail = new StringBuilder();
        // The after-score part appears when either after score is nonzero or getAfter is 1, so a
        // 0-0 with after set still shows it. The trailing space separates it from the penalty
        // part.
        if (matches.getHomeTeam().getAfter_score() != 0 || matches.getAwayTeam().getAfter_score() != 0 || matches
                .getAfter() == 1) {
            scoreDetail.append(context.getString(R.string.data_after_score, matches.getHomeTeam().getAfter_score(),
                    matches.getAwayTeam()
                            .getAfter_score()));
            scoreDetail.append(" ");
        }
        // Penalties appear only when at least one penalty score is nonzero. Two zero penalty
        // scores add nothing.
        if (matches.getHomeTeam().getPenalty_score() != 0 || matches.getAwayTeam().getPenalty_score() != 0) {
            scoreDetail.append(context.getString(R.string.data_penalty_score, matches.getHomeTeam()
                            .getPenalty_score(),
                    matches.getAwayTeam().getPenalty_score()));
        }
        // Here the detail is plain grey text, unlike the colored spans that bindGameItem builds.
        holder.mScoreDetail.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        holder.mScoreDetail.setText(scoreDetail.toString());
        // "0" clears the icon and shows review_game. "1" shows news_highlights, and any other
        // value shows video_label_return_visit; both of these add the ic_jj icon. Clearing the
        // icon keeps a recycled row from showing it.
        if (matches.getVideoContentType().equals("0")) {
            holder.mFinish.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.mFinish.setText(R.string.review_game);
        } else {
            Drawable drawableVideo = context.getResources().getDrawable(R.mipmap.ic_jj);
            holder.mFinish.setCompoundDrawablesWithIntrinsicBounds(drawableVideo, null, null, null);
            holder.mFinish.setText(matches.getVideoContentType().equals("1") ?
                    R.string.news_highlights :
                    R.string.video_label_return_visit);
        }
    }

    /**
     * 绑定滚球，赛程，直播的布局
     *
     * @param isShowLive 是否是直播
     */
    public final void bindGameItem(int position, GameNormalViewHolder holder, boolean isShowLive) {
        // isShowLive is true from bindLiveItem and false from bindUpcomingItem. It decides between
        // the stage-and-score display and the attention display.
        Match matches = getMatch(position);
        holder.mTime.setText(timeFormat.format(new Date(matches.getMatchTime() * 1000L)));
        holder.mTitle.setText(matches.getEventName() + matches.getStage());
        if (matches.getMid() == selectedMid || (matches.getEId() == selectedEventId && matches
                .getEId() != 0)) {
            holder.clRecommendNormal.setBackgroundResource(R.drawable.shape_recommend_selector_bg);
        } else {
            holder.clRecommendNormal.setBackgroundResource(R.color.white);
        }
        Team left;
        Team right;
        if (matches.getBallType() == 1) {
            left = matches.getHomeTeam();
        } else {
            left = matches.getAwayTeam();
        }
        if (matches.getBallType() == 2) {
            right = matches.getHomeTeam();
        } else {
            right = matches.getAwayTeam();
        }
        if (isShowLive) {
            holder.mStage.setVisibility(View.VISIBLE);
            // The stage line joins the match status info and getTime through format_two_string.
            holder.mStage.setText(context.getString(R.string.format_two_string,
                    matches.getMatchStatusInfo(), matches.getTime()));
            holder.mAttention.setVisibility(View.GONE);
            holder.mScoreLeft.setText(String.valueOf(left.getScore()));
            holder.mScoreRight.setText(String.valueOf(right.getScore()));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_live);
            holder.mStartText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.mStartText.setTextColor(ContextCompat.getColor(context, R.color.color_009AFF));
        } else {
            holder.mStage.setVisibility(View.GONE);

            // Order matters: the showLive block below runs after these branches and sets
            // mStartText's text and visibility last.
            if (matches.getStatus() == 0) {
                holder.mAttention.setVisibility(View.GONE);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_jj);
                holder.mStartText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.mStartText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.mStartText.setText("中文直播");
            } else {
                // getCare 1 shows the booked text in grey with the fo icon. Any other value shows
                // the book text in blue with the del icon.
                if (matches.getCare() == 1) {
                    holder.mAttention.setText(R.string.game_booked);
                    holder.mAttention.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_list_notice_fo);
                    holder.mAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    holder.mAttention.setText(R.string.book_game);
                    holder.mAttention.setTextColor(ContextCompat.getColor(context, R.color.color_009AFF));
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_list_notice_del);
                    holder.mAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                holder.mAttention.setCompoundDrawablePadding(8);
                // The attention listener reads the display position from this tag. setMatchCare
                // takes the same display position.
                holder.mAttention.setTag(position);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_live);
                holder.mStartText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.mStartText.setTextColor(ContextCompat.getColor(context, R.color.color_009AFF));
            }
            // The listener is set in both non-live branches, including status 0 where mAttention
            // is hidden.
            holder.mAttention.setOnClickListener((v) -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (attentionClickListener != null)
                    attentionClickListener.onClick(v);
            });
        }
        if (showLive == 1) {
            holder.mStartText.setText(matches.getLineName());
            holder.mStartText.setVisibility(View.VISIBLE);
        } else {
            holder.mStartText.setVisibility(View.GONE);
        }

        holder.mNameLeft.setText(left.getName());
        holder.mNameRight.setText(right.getName());
        ImageLoader.loadLogo(context, holder.mLogoLeft, left.getLogo(), matches.getBallType() == 1);

        ImageLoader.loadLogo(context, holder.mLogoRight, right.getLogo(), matches.getBallType() == 1);
        // detailInfos and colorInfos are parallel lists indexed together in the loop, so every add
        // to one needs an add to the other. After-time and penalty data together give six spans.
        List<String> detailInfos = new ArrayList<>();
        List<Integer> colorInfos = new ArrayList<>();
        if (matches.getHomeTeam().getAfter_score() != 0 || matches.getAwayTeam().getAfter_score() != 0 || matches
                .getAfter() == 1) {
            detailInfos.add(context.getString(R.string.overtime_data));
            colorInfos.add(R.color.color_999999);
            detailInfos.add(matches.getHomeTeam().getAfter_score() + "-" + matches.getAwayTeam().getAfter_score
                    ());
            colorInfos.add(R.color.color_009AFF);
            detailInfos.add(context.getString(R.string.right_brackets));
            colorInfos.add(R.color.color_999999);
        }
        if (matches.getHomeTeam().getPenalty_score() != 0 || matches.getAwayTeam().getPenalty_score() != 0) {
            detailInfos.add(context.getString(R.string.penalty_data));
            colorInfos.add(R.color.color_999999);
            detailInfos.add(matches.getHomeTeam().getPenalty_score() + "-" + matches.getAwayTeam()
                    .getPenalty_score());
            colorInfos.add(R.color.color_009AFF);
            detailInfos.add(context.getString(R.string.right_brackets));
            colorInfos.add(R.color.color_999999);
        }

        ArrayList<RichText> list = new ArrayList<>();
        for (int i = 0; i < detailInfos.size(); i++) {
            RichText richText = new RichText();
            richText.setStr(detailInfos.get(i));
            richText.setTextColorId(colorInfos.get(i));
            list.add(richText);
        }
        // When neither block applies, an empty span list is passed.
        holder.mScoreDetail.setText(RichTextHelper.instance.build(list, context));
    }

    /**
     * 绑定滚球
     */
    public final void bindLiveItem(int position, GameNormalViewHolder holder) {
        // Used for view type 1, that is, any status other than 0 and 2 on a non-title entry with
        // PId 0.
        bindGameItem(position, holder, true);
    }

    public final void bindUpcomingItem(int position, GameNormalViewHolder holder) {
        // Used for view type 2, status 0.
        bindGameItem(position, holder, false);
    }

    /* ================= 对外方法 ================= */

    /**
     * 设置数据
     */
    public void setMatches(List<Match> matches) {

        // A null argument counts as an empty list, which clears the adapter.
        if (matches == null) {
            matches = new LinkedList<>();
        }
        if (sourceMatches == null) {
            sourceMatches = new LinkedList<>();
        }
        // clear and addAll keep the same list objects, so a list returned earlier by
        // getDisplayMatches sees the new content.
        sourceMatches.clear();
        sourceMatches.addAll(matches);

        if (displayMatches == null) {
            displayMatches = new LinkedList<>();
        }
        displayMatches.clear();
        // Titles are rebuilt from the whole source each time, so they always match the current
        // order.
        displayMatches.addAll(buildDisplayList());

        notifyDataSetChanged();
    }

    /**
     * 前插
     */
    public void prependMatches(List<Match> matches) {
        // Unlike setMatches and addMatches, this does not notify the RecyclerView, so the caller
        // has to signal the change.
        if (matches == null) {
            matches = new LinkedList<>();
        }
        if (sourceMatches == null) {
            sourceMatches = new LinkedList<>();
        }
        sourceMatches.addAll(0, matches);

        if (displayMatches == null) {
            displayMatches = new LinkedList<>();
        }
        displayMatches.clear();

        displayMatches.addAll(buildDisplayList());
    }

    /**
     * Relies on both lists having been created by the constructor's setMatches. A title is added
     * where the old last match and the new first match fall on different dates.
     */
    public void addMatches(List<Match> matches) {
        if (matches == null) {
            matches = new LinkedList<>();
        }
        sourceMatches.addAll(matches);
        displayMatches.clear();
        displayMatches.addAll(buildDisplayList());
        notifyDataSetChanged();
    }

    /**
     * Any row may gain or lose the highlight, so the whole list is rebound.
     */
    public void setSelectedMid(int mid) {
        this.selectedMid = mid;
        notifyDataSetChanged();
    }

    public void setSelectedEventId(int eventId) {
        this.selectedEventId = eventId;
        notifyDataSetChanged();
    }

    public void setMatchCare(int position, boolean care) {
        // position is a display index with titles counted, not a source index. Display entries are
        // the same objects as in sourceMatches, so the care value survives later rebuilds.
        displayMatches.get(position).setCare(care ? 1 : 0);
        notifyDataSetChanged();
    }
}
