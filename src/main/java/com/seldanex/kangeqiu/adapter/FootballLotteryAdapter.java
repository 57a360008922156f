/*
 * Feeds a RecyclerView with football matches grouped under one date heading per day. setMatches,
 * appendMatches and prependMatches change allMatches and then rebuild displayMatches through
 * buildDisplayList, which inserts title entries where the day changes. getItemCount,
 * getItemViewType and getMatch all read displayMatches, so positions always count the title rows.
 * getItemViewType gives type 10 to titles and a type from the match status to other rows.
 * onCreateViewHolder picks one of two layouts from that type, and onBindViewHolder sends the row
 * to bindTimeTitle or bindMatch. Row and attention views carry their display position as a tag for
 * the click listeners set from outside.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.helper.DateHelper;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.Team;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class FootballLotteryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Turns kick-off times into hour:minute text in bindMatch. It is created once here and reused
     * for every row.
     */
    public SimpleDateFormat timeFormat;

    public View.OnClickListener itemClickListener;
    public View.OnClickListener attentionClickListener;

    /**
     * Source matches in the order they were received. The adapter owns this list and copies
     * callers' elements into it, so a caller's own list is never kept.
     */
    public List<Match> allMatches;
    /**
     * Rebuilt from allMatches on each data change, with title entries mixed in. Every position the
     * RecyclerView passes in is an index into this list.
     */
    public List<Match> displayMatches;

    public Context context;

    /**
     * setMatches builds both lists here. timeFormat is only read during binding, so it can be set
     * afterwards.
     */
    public FootballLotteryAdapter(Context context, List<Match> matches) {
        this.context = context;
        setMatches(matches);
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }


    /**
     * Fills a match row for view type 2 (status 0), 4 (status 2) or 1 (any other status). The
     * shared part sets the event name, time, cards and issue text. The switch then sets the score,
     * status, rank, odds and data views for that type. Because holders are recycled, each branch
     * has to set every view it uses, or values from an earlier row stay visible.
     */
    public final void bindMatch(int position, MatchViewHolder holder, int type) {

        Match match = getMatch(position);

        holder.mName.setText(match.getEventName());
        // The match time is read as seconds and turned into milliseconds. Multiplying by 1000L
        // makes the product a long, so it cannot overflow an int.
        holder.mTime.setText(timeFormat.format(new Date(match.getMatchTime() * 1000L)));
        if (match.getInfor() != 0) {
            holder.mIntelligence.setVisibility(View.VISIBLE);
        } else {
            holder.mIntelligence.setVisibility(View.GONE);
        }

        // With ballType 1 the home team is shown on the left and the away team on the right. With
        // ballType 2 the two sides swap.
        Team leftTeam = match.getBallType() == 1 ? match.getHomeTeam() : match.getAwayTeam();
        Team rightTeam = match.getBallType() == 2 ? match.getHomeTeam() : match.getAwayTeam();

        holder.mNameLeft.setText(leftTeam.getName());
        holder.mNameRight.setText(rightTeam.getName());

        // Card counters show only when the count is above zero. A zero count hides the view rather
        // than showing 0.
        if (leftTeam.getYellow() > 0) {
            holder.mYellowLeft.setVisibility(View.VISIBLE);
            holder.mYellowLeft.setText(String.valueOf(leftTeam.getYellow()));
        } else {
            holder.mYellowLeft.setVisibility(View.GONE);
        }

        if (rightTeam.getYellow() > 0) {
            holder.mYellowRight.setVisibility(View.VISIBLE);
            holder.mYellowRight.setText(String.valueOf(rightTeam.getYellow()));
        } else {
            holder.mYellowRight.setVisibility(View.GONE);
        }

        if (leftTeam.getRed() > 0) {
            holder.mRedLeft.setVisibility(View.VISIBLE);
            holder.mRedLeft.setText(String.valueOf(leftTeam.getRed()));
        } else {
            holder.mRedLeft.setVisibility(View.GONE);
        }

        if (rightTeam.getRed() > 0) {
            holder.mRedRight.setVisibility(View.VISIBLE);
            holder.mRedRight.setText(String.valueOf(rightTeam.getRed()));
        } else {
            holder.mRedRight.setVisibility(View.GONE);
        }

        holder.mIssue.setText(match.getIssueInfo());
        // The highlight icon is cleared first. Later branches set it only when a live stream or
        // video exists, so a recycled row would otherwise keep an old icon.
        holder.mHighlights.setImageDrawable(null);

        StringBuilder builder;
        switch (type) {
            // Type 2 is a match that has not started: it shows "vs", empty scores, a grey name,
            // the attention toggle and the odds lines.
            case 2:
                holder.mVs.setText(context.getString(R.string.vs));
                // A rank that is empty or "0" leaves the rank view blank.
                holder.mRankLeft.setText("");
                holder.mRankRight.setText("");
                if (!TextUtils.isEmpty(match.getHomeTeam().getRank()) && !"0".equals(match.getHomeTeam().getRank())) {
                    holder.mRankLeft.setText(context.getString(R.string.format_rank, match.getHomeTeam().getRank()));
                }
                if (!TextUtils.isEmpty(match.getAwayTeam().getRank()) && !"0".equals(match.getAwayTeam().getRank())) {
                    holder.mRankRight.setText(context.getString(R.string.format_rank, match.getAwayTeam().getRank()));
                }
                holder.mScoreLeft.setText("");
                holder.mScoreRight.setText("");
                holder.mName.setTextColor(ContextCompat.getColor(context, com.dueeeke.videoplayer.R.color.color_999999));
                holder.mStatus.setText(context.getString(R.string.not));

                // A care value of 1 shows the followed icon, and any other value shows the
                // unfollowed one.
                if (match.getCare() == 1)
                    holder.mAttention.setImageResource(R.mipmap.ic_list_notice_fo);
                else
                    holder.mAttention.setImageResource(R.mipmap.ic_list_notice_del);

                // The attention click handler receives this view, so the tag carries the display
                // position. updateCare expects that same position.
                holder.mAttention.setTag(position);
                holder.mAttention.setVisibility(View.VISIBLE);
                // The listener field is read when the click happens, so a listener set after
                // binding still receives the click.
                holder.mAttention.setOnClickListener(v -> {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v); //神策SDK
                    if (attentionClickListener != null) {
                        attentionClickListener.onClick(v);
                    }
                });

                // Each inner odds list is joined with single spaces, and the trailing space is
                // then removed. The first list goes to mOdd1 and every later list overwrites
                // mOdd2. For example, [["1.5","3.2"],["2.1"]] gives mOdd1 "1.5 3.2" and mOdd2
                // "2.1". With only one list, mOdd2 stays empty because it was cleared before the
                // loop.
                builder = new StringBuilder();
                if (match.getOdds() != null) {
                    holder.mOdd1.setVisibility(View.VISIBLE);
                    holder.mOdd2.setVisibility(View.VISIBLE);
                    holder.mOdd2.setText("");
                    for (int j = 0; j < match.getOdds().size(); j++) {
                        for (String data : match.getOdds().get(j)) {
                            builder.append(data);
                            builder.append(" ");
                        }
                        builder.deleteCharAt(builder.length() - 1);
                        (j == 0 ? holder.mOdd1 : holder.mOdd2).setText(builder.toString());
                        // The builder is emptied so that the next odds list starts from nothing.
                        builder.delete(0, builder.length());
                    }
                } else {
                    holder.mOdd1.setVisibility(View.INVISIBLE);
                    holder.mOdd2.setVisibility(View.INVISIBLE);
                }
                if (match.getLiveStatus() == 1) {
                    holder.mHighlights.setImageResource(R.mipmap.ic_football_lottery_live);
                }
                // Returning here skips the mData assignment that follows the switch.
                return;
            // Type 1 (any status other than 0 or 2) is a match in progress. Scores and status are
            // shown in the accent colour, and the status text combines the status info with the
            // match time.
            default:
                holder.mVs.setText("-");
                holder.mRankLeft.setText("");
                holder.mRankRight.setText("");
                if (!TextUtils.isEmpty(match.getHomeTeam().getRank()) && !"0".equals(match.getHomeTeam().getRank())) {
                    holder.mRankLeft.setText(context.getString(R.string.format_rank, match.getHomeTeam().getRank()));
                }
                if (!TextUtils.isEmpty(match.getAwayTeam().getRank()) && !"0".equals(match.getAwayTeam().getRank())) {
                    holder.mRankRight.setText(context.getString(R.string.format_rank, match.getAwayTeam().getRank()));
                }
                holder.mScoreLeft.setText(String.valueOf(leftTeam.getScore()));
                holder.mScoreRight.setText(String.valueOf(rightTeam.getScore()));
                holder.mStatus.setTextColor(ContextCompat.getColor(context, R.color.color_009AFF));
                holder.mStatus.setText(context.getString(R.string.format_two_string,
                        match.getMatchStatusInfo(), match.getTime()));
                holder.mScoreLeft.setTextColor(ContextCompat.getColor(context, R.color.color_009AFF));
                holder.mScoreRight.setTextColor(ContextCompat.getColor(context, R.color.color_009AFF));

                if (match.getLiveStatus() == 1) {
                    holder.mHighlights.setImageResource(R.mipmap.ic_football_lottery_live);
                }

                // 主客队数据（半场比分,角球,加时比分,点球比分）
                builder = new StringBuilder();
                // The data line always starts with the half-time score. Corner scores follow when
                // either side is not -1, extra-time scores when after is 1, and penalty scores
                // when either side is non-zero, each separated by two spaces. For example, a half
                // time of 1:0 with corners 5:3 and no extra time or penalties gives the half-time
                // part, two spaces, then the corner part.
                builder.append(context.getString(R.string.data_half_score, leftTeam.getHalf_score(), rightTeam.getHalf_score()));

                if (leftTeam.getCorner_score() != -1 || rightTeam.getCorner_score() != -1) {
                    builder.append("  ");
                    builder.append(context.getString(R.string.data_corner_score, leftTeam.getCorner_score(), rightTeam.getCorner_score()));
                }
                if (match.getAfter() == 1) {
                    builder.append("  ");
                    builder.append(context.getString(R.string.data_after_score, leftTeam.getAfter_score(), rightTeam.getAfter_score()));
                }
                if (leftTeam.getPenalty_score() != 0 || rightTeam.getPenalty_score() != 0) {
                    builder.append("  ");
                    builder.append(context.getString(R.string.data_penalty_score, leftTeam.getPenalty_score(), rightTeam.getPenalty_score()));
                }
                break;

            // Type 4 (status 2) is a finished match. The lower score is greyed and the other shown
            // dark, so a tie shows both dark. For example, 1:2 greys the left score only.
            case 4:
                holder.mVs.setText("-");
                holder.mRankLeft.setText("");
                holder.mRankRight.setText("");
                holder.mScoreLeft.setText(String.valueOf(leftTeam.getScore()));
                holder.mScoreRight.setText(String.valueOf(rightTeam.getScore()));
                holder.mStatus.setText(context.getString(R.string.game_status_over));
                holder.mScoreLeft.setTextColor(leftTeam.getScore() < rightTeam.getScore() ? ContextCompat.getColor(context, com.dueeeke.videoplayer.R.color.color_999999) : ContextCompat.getColor(context, R.color.color_111111));
                holder.mScoreRight.setTextColor(rightTeam.getScore() < leftTeam.getScore() ? ContextCompat.getColor(context, com.dueeeke.videoplayer.R.color.color_999999) : ContextCompat.getColor(context, R.color.color_111111));
                // A non-zero video id marks a finished match that has a highlight video, and shows
                // that icon.
                if (match.getVideoId() != 0) {
                    holder.mHighlights.setImageResource(R.mipmap.ic_football_lottery_highlights);
                }

                // 主客队数据（半场比分,角球,加时比分,点球比分）
                builder = new StringBuilder();
                builder.append(context.getString(R.string.data_half_score, leftTeam.getHalf_score(), rightTeam.getHalf_score()));

                if (leftTeam.getCorner_score() != -1 || rightTeam.getCorner_score() != -1) {
                    builder.append("  ");
                    builder.append(context.getString(R.string.data_corner_score, leftTeam.getCorner_score(), rightTeam.getCorner_score()));
                }
                if (match.getAfter() == 1) {
                    builder.append("  ");
                    builder.append(context.getString(R.string.data_after_score, leftTeam.getAfter_score(), rightTeam.getAfter_score()));
                }
                if (leftTeam.getPenalty_score() != 0 || rightTeam.getPenalty_score() != 0) {
                    builder.append("  ");
                    builder.append(context.getString(R.string.data_penalty_score, leftTeam.getPenalty_score(), rightTeam.getPenalty_score()));
                }
                break;
        }
        // Reached by types 1 and 4 only.
        holder.mData.setText(builder.toString());
    }

    /**
     * Returns null for a position past the end of displayMatches instead of throwing.
     */
    public Match getMatch(int position) {
        return position < displayMatches.size() ? displayMatches.get(position) : null;
    }

    public List<Match> getDisplayMatches() {
        return displayMatches;
    }

    /**
     * 生成展示列表（按日期插入标题项）
     */
    public final List<Match> buildDisplayList() {
        // With no matches the result is an empty list, so the RecyclerView shows no title rows.
        if (allMatches.size() <= 0) return new LinkedList<>();
        List<Match> result = new LinkedList<>();

        //添加第一条赛事的日期标题
        Match firstMatch = allMatches.get(0);
        // A title entry is a new Match that has only the title flag and a match time set.
        // bindTimeTitle reads that time for the heading text.
        Match titleMatch = new Match();
        titleMatch.setTitle(true);
        titleMatch.setMatchTime(firstMatch.getMatchTime());
        result.add(titleMatch);
        firstMatch.setTitle(false);
        result.add(firstMatch);

        // 两个时间判等，对日期做判断
        for (int i = 0; i < allMatches.size() - 1; i++) {
            // Only neighbouring matches are compared, so a title is added each time the calendar
            // day changes between two neighbours. For example, days A, A, B give title A, m1, m2,
            // title B, m3. A list that is not sorted by time can therefore get several titles for
            // the same day.
            Match match1 = allMatches.get(i);
            Match match2 = allMatches.get(i + 1);

            // 若不是同一天，则在列表中添加match2的日期时间
            if (!DateHelper.dateFormat(match1.getMatchTime() * 1000L, "yyyy-MM-dd")
                    .equals(DateHelper.dateFormat(match2.getMatchTime() * 1000L, "yyyy-MM-dd"))) {
                // 添加title
                Match titleMatch2 = new Match();
                titleMatch2.setTitle(true);
                titleMatch2.setMatchTime(match2.getMatchTime());
                result.add(titleMatch2);
                match2.setTitle(false);
            }

            // The same Match objects as in allMatches are added, not copies. A change made through
            // the display list, such as updateCare, is still there after a rebuild.
            result.add(match2);
        }
        return result;
    }


    @Override
    public int getItemCount() {
        return displayMatches.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Guards the call below when the list is empty and returns the plain match type.
        if (getItemCount() == 0) return 1;

        Match m = getMatch(position);
        // Type 10 marks a heading. onCreateViewHolder and onBindViewHolder both check for this
        // value, so it must stay different from the match types.
        if (m.isTitle()) return 10;

        // Status 0 maps to type 2 and status 2 maps to type 4. Every other status falls through to
        // type 1.
        switch (m.getStatus()) {
            case 0:
                return 2;
            case 2: {
                return 4;
            }
        }
        return 1;
    }

    /**
     * Holds the views of one match row. Its fields are filled when the holder is built and are
     * read only by bindMatch.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_result_name)
        public TextView mName;
        @BindView(R.id.tv_item_result_time)
        public TextView mTime;
        @BindView(R.id.tv_item_result_status)
        public TextView mStatus;
        @BindView(R.id.tv_item_result_intelligence)
        public TextView mIntelligence;
        @BindView(R.id.iv_item_result_attention)
        public ImageView mAttention;
        @BindView(R.id.tv_item_result_yellow_left)
        public TextView mYellowLeft;
        @BindView(R.id.tv_item_result_red_left)
        public TextView mRedLeft;
        @BindView(R.id.tv_item_result_rank_left)
        public TextView mRankLeft;
        @BindView(R.id.tv_item_result_name_left)
        public TextView mNameLeft;
        @BindView(R.id.tv_item_result_divider)
        public TextView mVs;
        @BindView(R.id.tv_item_result_score_left)
        public TextView mScoreLeft;
        @BindView(R.id.tv_item_result_name_right)
        public TextView mNameRight;
        @BindView(R.id.tv_item_result_rank_right)
        public TextView mRankRight;
        @BindView(R.id.tv_item_result_score_right)
        public TextView mScoreRight;
        @BindView(R.id.tv_item_result_yellow_right)
        public TextView mYellowRight;
        @BindView(R.id.tv_item_result_red_right)
        public TextView mRedRight;
        @BindView(R.id.iv_item_result_highlights)
        public ImageView mHighlights;
        @BindView(R.id.tv_item_result_issue)
        public TextView mIssue;
        @BindView(R.id.tv_item_result_data)
        public TextView mData;
        @BindView(R.id.tv_item_result_odds1)
        public TextView mOdd1;
        @BindView(R.id.tv_item_result_odds2)
        public TextView mOdd2;

        public MatchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the single date view of a heading row, filled by bindTimeTitle.
     */
    public static class TimeTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_game_time)
        public TextView time;

        public TimeTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 根据Type在xml中得到布局，构建处对应的Holder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 10 gets the heading layout. Types 1, 2 and 4 share the match layout, and
        // bindMatch tells them apart.
        LayoutInflater mInflater = LayoutInflater.from(context);

        if (viewType == 10)
            return new TimeTitleViewHolder(mInflater.inflate(
                    R.layout.item_layout_game_time, parent, false));
        return new MatchViewHolder(mInflater.inflate(
                R.layout.item_football_lottery_result, parent, false));
    }

    /**
     * Builds heading text from the title entry's date and its day of the week. The day is tested
     * against offsets 0, 1 and -1 in that order, and the first match picks the matching string
     * template. Any other day uses the general template.
     */
    public final void bindTimeTitle(int position, TimeTitleViewHolder holder) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM\u6708dd\u65e5", Locale.getDefault());
        // The stored time is in seconds, so it is multiplied by 1000L to get the milliseconds that
        // Date expects.
        Date date = new Date(getMatch(position).getMatchTime() * 1000L);
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(date);

        // Both the year and the day of year are compared, so day offsets that cross a year
        // boundary still match.
        if (DateHelper.isDayOffset(calendar, 0)) {
            holder.time.setText(context.getString(R.string.format_data_item_title_now,
                    simpleDateFormat.format(date),
                    DateHelper.getWeek(context, calendar.get(Calendar.DAY_OF_WEEK))
            ));
        } else if (DateHelper.isDayOffset(calendar, 1)) {
            holder.time.setText(context.getString(R.string.format_data_item_title_tomorrow,
                    simpleDateFormat.format(date),
                    DateHelper.getWeek(context, calendar.get(Calendar.DAY_OF_WEEK))
            ));
        } else if (DateHelper.isDayOffset(calendar, -1)) {
            holder.time.setText(context.getString(R.string.format_data_item_title_yesterday,
                    simpleDateFormat.format(date),
                    DateHelper.getWeek(context, calendar.get(Calendar.DAY_OF_WEEK))
            ));
        } else {
            holder.time.setText(context.getString(R.string.format_data_item_title_other,
                    simpleDateFormat.format(date),
                    DateHelper.getWeek(context, calendar.get(Calendar.DAY_OF_WEEK))
            ));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position because the holder does not store it, and
        // bindMatch needs it to pick a branch.
        int type = getItemViewType(position);

        // 标题项绑定日期，其余绑定赛事
        if (type == 10) {
            bindTimeTitle(position, (TimeTitleViewHolder) holder);
        } else {
            bindMatch(position, (MatchViewHolder) holder, type);
        }

        // Heading rows get no click listener. Match rows store their display position as the tag,
        // so the item listener can read it back from the clicked view.
        if (type != 10) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v); // 神策SDK
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            });
        }
    }



    /**
     * Adds matches at the end of allMatches, then rebuilds the whole display list and redraws
     * every row. A null argument adds nothing but still rebuilds.
     */
    public void appendMatches(List<Match> matches) {
        if (matches == null) matches = new LinkedList<>();
        allMatches.addAll(matches);
        displayMatches.clear();
        displayMatches.addAll(buildDisplayList());
        notifyDataSetChanged();
    }

    /**
     * Puts new matches before the existing ones and keeps their order. The whole display list is
     * then rebuilt, so headings are placed again around the new items.
     */
    public void prependMatches(List<Match> matches) {
        if (matches == null) matches = new LinkedList<>();
        if (allMatches == null) allMatches = new LinkedList<>();
        allMatches.addAll(0, matches);
        if (displayMatches == null) displayMatches = new LinkedList<>();
        displayMatches.clear();
        displayMatches.addAll(buildDisplayList());
        notifyDataSetChanged();
    }

    public void setAttentionClickListener(View.OnClickListener requestNoticeClickListener) {
        this.attentionClickListener = requestNoticeClickListener;
    }

    /**
     * Replaces the contents of allMatches with copies of the given references, then rebuilds
     * displayMatches. A null argument leaves the list empty.
     */
    public void setMatches(List<Match> matches) {
        if (matches == null) matches = new LinkedList<>();
        if (allMatches == null) allMatches = new LinkedList<>();
        allMatches.clear();
        allMatches.addAll(matches);
        if (displayMatches == null) displayMatches = new LinkedList<>();
        displayMatches.clear();
        displayMatches.addAll(buildDisplayList());
        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The position indexes displayMatches, which includes heading rows. It matches the tag set on
     * the attention view. Because that Match object is shared with allMatches, the change survives
     * a later rebuild.
     */
    public void updateCare(int position, boolean care) {
        displayMatches.get(position).setCare(care ? 1 : 0);
        notifyDataSetChanged();
    }
}
