/*
 * Feeds a RecyclerView with a list of matches, inserting a date header before each new day and
 * choosing a row layout for each item. The caller's list is copied into matches, and
 * buildDisplayList derives displayMatches from it. setMatches, appendMatches and prependMatches
 * each rebuild displayMatches. Every position used by getItemViewType, getMatch, the click tags
 * and setMatchCare indexes that derived list, not matches. getItemViewType maps headers, video
 * shows, unstarted, finished and other matches to type codes; onCreateViewHolder picks a layout
 * from the code, and onBindViewHolder routes the row to a bind method.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * matches holds the real matches in feed order. displayMatches is the same sequence with
     * header items added, and it is what the RecyclerView sees. Both lists hold the same Match
     * objects, so a change made through a display position also shows up in matches.
     */
    public List<Match> matches, displayMatches;
    public Context context;
    /**
     * Hour-and-minute format for row titles; the date header uses its own local format instead.
     */
    public SimpleDateFormat dateFormat;
    /**
     * A value of 1 shows the line name in each normal row's start label; any other value hides
     * that label.
     */
    public int showLiveMode;
    public View.OnClickListener itemClickListener, attentionClickListener;

    public GameListAdapter(Context context, List<Match> matches) {
        this.context = context;
        // The setting is read here with 1 as the fallback. Later changes to the stored value do
        // not reach this adapter unless showLiveMode is assigned again.
        showLiveMode = SPHelper.getInt(context, "isShowLive", 1);
        // setMatches also creates both lists, so it must run before anything calls getItemCount.
        setMatches(matches);
        dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Adds matches at the end and rebuilds every header from the full list, not only the new part.
     * A new batch that starts on the same day as the last shown match therefore gets no duplicate
     * header. A null argument is treated as empty, which still rebuilds and notifies.
     */
    public void appendMatches(List<Match> appendMatches) {
        if (appendMatches == null) {
            appendMatches = new LinkedList<>();
        }
        matches.addAll(appendMatches);
        displayMatches.clear();
        displayMatches.addAll(buildDisplayList());
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // A header is checked first, because its only set fields are the title flag and the time.
        // Next, any nonzero pId marks a video show, whatever its status. Remaining matches map by
        // status: 0 gives 2, 2 gives 4, and any other status, such as 1, falls through to 1 and is
        // bound as a live row.
        if (getItemCount() == 0) {
            return 1;//无数据
        }
        Match match = getMatch(position);
        if (match.isTitle()) {
            return 10;//标题
        }
        if (match.getPId() != 0) {
            return 11;//赛视
        }
        switch (match.getStatus()) {
            case 0:
                return 2;//未开始
            case 2:
                return 4;//已结束
        }
        return 1;//正在进行
    }

    @Override
    public int getItemCount() {
        return displayMatches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share the normal match layout, and so does any code not listed here. The
        // bind step then decides between live and bookable content.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 4) {//已结束
            return new GameResultViewHolder(inflater.inflate(R.layout.item_game_result, parent, false));
        } else if (viewType == 10) {//时间标题
            return new TimeTitleViewHolder(inflater.inflate(R.layout.item_layout_game_time, parent, false));
        } else if (viewType == 11) {//赛视
            return new SportShowViewHolder(inflater.inflate(R.layout.item_sport_show, parent, false));
        } else {
            return new GameNormalViewHolder(inflater.inflate(R.layout.item_game, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so it must
        // agree with the one onCreateViewHolder used; the casts below depend on that.
        int viewType = getItemViewType(position);
        if (viewType == 10) {//标题
            bindTimeTitleHolder(position, (TimeTitleViewHolder) holder);
        } else if (viewType == 11) {
            bindSportShowHolder(position, (SportShowViewHolder) holder);
        } else if (viewType == 4) {//已结束
            bindResultHolder(position, (GameResultViewHolder) holder);
        } else if (viewType == 2) {//未开始
            bindBookableHolder(position, (GameNormalViewHolder) holder);
        } else {//正在进行
            bindLiveHolder(position, (GameNormalViewHolder) holder);
        }
        // Header rows get no click handling. For every other row, the display position is stored
        // as the tag and the listener is set again on each bind, so a recycled view reports its
        // current position rather than the one it first showed.
        if (viewType != 10) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            });
        }
    }

    public final void bindTimeTitleHolder(int position, TimeTitleViewHolder holder) {
        // This local format shadows the HH:mm field, so headers show month and day while match
        // rows show the time of day.
        DateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        // Match times are in seconds. Multiplying by 1000L converts them to milliseconds and keeps
        // the product in long arithmetic.
        Date date = new Date(getMatch(position).getMatchTime() * 1000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The day, year included, is compared with today to choose the today, tomorrow, yesterday
        // or other string. All four receive the same "MM月dd日" date and weekday arguments.
        if (DateHelper.isDayOffset(calendar, 0)) {
            //今天
            holder.time.setText(context.getString(R.string.format_data_item_title_now, dateFormat.format(date),
                    DateHelper.getWeek(context, calendar.get(Calendar.DAY_OF_WEEK))));
        } else if (DateHelper.isDayOffset(calendar, 1)) {
            //明天
            holder.time.setText(context.getString(R.string.format_data_item_title_tomorrow, dateFormat.format(date),
                    DateHelper.getWeek(context, calendar.get(Calendar.DAY_OF_WEEK))));
        } else if (DateHelper.isDayOffset(calendar, -1)) {
            //昨天
            holder.time.setText(context.getString(R.string.format_data_item_title_yesterday, dateFormat.format(date),
                    DateHelper.getWeek(context, calendar.get(Calendar.DAY_OF_WEEK))));
        } else {
            //其他
            holder.time.setText(context.getString(R.string.format_data_item_title_other, dateFormat.format(date),
                    DateHelper.getWeek(context, calendar.get(Calendar.DAY_OF_WEEK))));
        }
    }

    public final void bindSportShowHolder(int position, SportShowViewHolder holder) {
        Match match = getMatch(position);
        ImageLoader.loadImage(context, holder.mLogo, match.getPLogo());
        holder.mTime.setText(context.getString(R.string.format_show_item_title, match.getPTimestamp()));
        holder.mName.setText(match.getPName());
        holder.mTopic.setText(match.getPNote());
        // A pDisplay of 0 selects the waiting text, gray color and wait icon; any other value
        // selects the live text, blue color and start icon. Both branches set text, color, icon
        // and padding, so a recycled holder never keeps the other state's look.
        if (match.getPDisplay() == 0) {
            //等待开始
            holder.mStatus.setText(context.getString(R.string.game_live));
            holder.mStatus.setTextColor(ContextCompat.getColor(context, com.dueeeke.videoplayer.R.color.color_999999));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_video_live_wait);
            holder.mStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.mStatus.setCompoundDrawablePadding(8);
        } else {
            //正在直播
            holder.mStatus.setText(context.getString(R.string.video_live));
            holder.mStatus.setTextColor(ContextCompat.getColor(context, R.color.color_009AFF));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_video_live_start);
            holder.mStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.mStatus.setCompoundDrawablePadding(8);
        }
    }

    public final void bindResultHolder(int position, GameResultViewHolder holder) {
        Match match = getMatch(position);
        holder.mInfo.setText(context.getString(R.string.format_match_item_title, dateFormat.format(new Date(match.getMatchTime() * 1000L)),
                match.getEventName(), match.getStage()));

        Team left, right;
        // Ball type decides which team sits on the left. With 1, the home team is on the left and
        // the away team on the right; with 2, the away team is on the left and the home team on
        // the right. bindNormalHolder makes the same choice.
        if (match.getBallType() == 1) {
            left = match.getHomeTeam();
        } else {
            left = match.getAwayTeam();
        }
        if (match.getBallType() == 2) {
            right = match.getHomeTeam();
        } else {
            right = match.getAwayTeam();
        }

        holder.mNameLeft.setText(left.getName());
        holder.mNameRight.setText(right.getName());
        // For ball types 1 and 2, the last argument is true exactly when the logo belongs to the
        // home team.
        ImageLoader.loadLogo(context, holder.mLogoLeft, left.getLogo(), match.getBallType() == 1);
        ImageLoader.loadLogo(context, holder.mLogoRight, right.getLogo(), match.getBallType() == 2);


        // The lower score is grayed and the other stays dark, and a tie keeps both dark. For a 1-3
        // score, the left turns gray and the right stays dark.
        if (left.getScore() < right.getScore()) {
            holder.mScoreLeft.setTextColor(ContextCompat.getColor(context, com.dueeeke.videoplayer.R.color.color_999999));
        } else {
            holder.mScoreLeft.setTextColor(ContextCompat.getColor(context, R.color.color_111111));
        }

        if (right.getScore() < left.getScore()) {
            holder.mScoreRight.setTextColor(ContextCompat.getColor(context, com.dueeeke.videoplayer.R.color.color_999999));
        } else {
            holder.mScoreRight.setTextColor(ContextCompat.getColor(context, R.color.color_111111));
        }

        holder.mScoreLeft.setText(String.valueOf(left.getScore()));
        holder.mScoreRight.setText(String.valueOf(right.getScore()));

        StringBuilder builder = new StringBuilder();
        // Extra time is shown when either after score is nonzero or the after flag is 1, so a 0-0
        // extra period still appears when flagged. Penalties appear only when one of their scores
        // is nonzero. With after scores 1-1 and penalties 4-3, both parts are shown, joined by a
        // space, with the home score first in each.
        if (match.getHomeTeam().getAfter_score() != 0 || match.getAwayTeam().getAfter_score() != 0 || match.getAfter() == 1) {
            builder.append(context.getString(R.string.data_after_score, match.getHomeTeam().getAfter_score(), match.getAwayTeam().getAfter_score()));
            builder.append(" ");
        }
        if (match.getHomeTeam().getPenalty_score() != 0 || match.getAwayTeam().getPenalty_score() != 0) {
            builder.append(context.getString(R.string.data_penalty_score, match.getHomeTeam().getPenalty_score(), match.getAwayTeam().getPenalty_score()));
        }
        holder.mScoreDetail.setTextColor(ContextCompat.getColor(context, com.dueeeke.videoplayer.R.color.color_999999));
        holder.mScoreDetail.setText(builder.toString());

        // Content type "1" shows the highlights label and "2" the return-visit label, both with
        // the play icon. Any other value clears the icon, which a recycled holder may still carry,
        // and shows the review text.
        if (match.getVideoContentType().equals("1") || match.getVideoContentType().equals("2")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_start_white);
            holder.mFinish.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.mFinish.setText(match.getVideoContentType().equals("1") ? R.string.news_highlights : R.string.video_label_return_visit);
        } else {
            holder.mFinish.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.mFinish.setText(R.string.review_game);
        }
    }

    /**
     * When isStart is true, a match in play is laid out: stage text built from status info and
     * time, both scores, a blue start label, and the attention toggle hidden. When it is false, an
     * unstarted match is laid out: the booking toggle, a gray waiting label, and the stage hidden.
     */
    public final void bindNormalHolder(int position, GameNormalViewHolder holder, boolean isStart) {
        Match match = getMatch(position);
        holder.mTitle.setText(context.getString(R.string.format_match_item_title, dateFormat.format(new Date(match.getMatchTime() * 1000L)),
                match.getEventName(), match.getStage()));


        Team left, right;
        if (match.getBallType() == 1) {
            left = match.getHomeTeam();
        } else {
            left = match.getAwayTeam();
        }
        if (match.getBallType() == 2) {
            right = match.getHomeTeam();
        } else {
            right = match.getAwayTeam();
        }

        if (isStart) {
            holder.mStage.setVisibility(View.VISIBLE);
            holder.mStage.setText(context.getString(R.string.format_two_string, match.getMatchStatusInfo(), match.getTime()));
            holder.mAttention.setVisibility(View.GONE);

            holder.mScoreLeft.setText(String.valueOf(left.getScore()));
            holder.mScoreRight.setText(String.valueOf(right.getScore()));

            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_start_blue);
            holder.mStartText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.mStartText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            holder.mStartText.setBackgroundResource(R.drawable.shape_bg_live_source_start);
        } else {
            holder.mStage.setVisibility(View.GONE);

            Drawable drawable;
            // A care value of 1 shows the booked state in gray; any other value shows the blue
            // book prompt. setMatchCare changes this value and triggers a redraw.
            if (match.getCare() == 1) {
                holder.mAttention.setText(R.string.game_booked);
                holder.mAttention.setTextColor(ContextCompat.getColor(context, com.dueeeke.videoplayer.R.color.color_999999));
                drawable = context.getResources().getDrawable(R.mipmap.ic_list_notice_fo);
                holder.mAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                holder.mAttention.setText(R.string.book_game);
                holder.mAttention.setTextColor(ContextCompat.getColor(context, R.color.color_009AFF));
                drawable = context.getResources().getDrawable(R.mipmap.ic_list_notice_del);
                holder.mAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            holder.mAttention.setCompoundDrawablePadding(8);
            // The tag is the display position, which attentionClickListener can pass back to
            // getMatch or setMatchCare.
            holder.mAttention.setTag(position);
            holder.mAttention.setVisibility(View.VISIBLE);
            holder.mAttention.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (attentionClickListener != null) {
                    attentionClickListener.onClick(v);
                }
            });


            //等待开始
            Drawable startDrawable = context.getResources().getDrawable(R.mipmap.ic_start_white);
            holder.mStartText.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null);
            holder.mStartText.setTextColor(ContextCompat.getColor(context, com.dueeeke.videoplayer.R.color.color_999999));
            holder.mStartText.setBackgroundResource(R.drawable.shape_bg_live_source_wait);


        }
        // This runs after both branches, so live and bookable rows set the line name and its
        // visibility the same way.
        if (showLiveMode == 1) {
            holder.mStartText.setText(match.getLineName());
            holder.mStartText.setVisibility(View.VISIBLE);
        } else {
            holder.mStartText.setVisibility(View.GONE);
        }

        holder.mNameLeft.setText(left.getName());
        holder.mNameRight.setText(right.getName());
        ImageLoader.loadLogo(context, holder.mLogoLeft, left.getLogo(), match.getBallType() == 1);
        ImageLoader.loadLogo(context, holder.mLogoRight, right.getLogo(), match.getBallType() == 1);


        // content and colorId are parallel lists: index i in one holds a text piece and index i in
        // the other holds that piece's color resource. Each score group adds three pieces (gray
        // label, blue home-away score, gray closing bracket), so with both groups present six
        // RichText entries are built.
        List<String> content = new ArrayList<>();
        List<Integer> colorId = new ArrayList<>();
        if (match.getHomeTeam().getAfter_score() != 0 || match.getAwayTeam().getAfter_score() != 0 || match.getAfter() == 1) {
            content.add(context.getString(R.string.overtime_data));
            colorId.add(com.dueeeke.videoplayer.R.color.color_999999);
            content.add(match.getHomeTeam().getAfter_score() + "-" + match.getAwayTeam().getAfter_score());
            colorId.add(R.color.color_009AFF);
            content.add(context.getString(R.string.right_brackets));
            colorId.add(com.dueeeke.videoplayer.R.color.color_999999);
        }
        if (match.getHomeTeam().getPenalty_score() != 0 || match.getAwayTeam().getPenalty_score() != 0) {
            content.add(context.getString(R.string.penalty_data));
            colorId.add(com.dueeeke.videoplayer.R.color.color_999999);
            content.add(match.getHomeTeam().getPenalty_score() + "-" + match.getAwayTeam().getPenalty_score());
            colorId.add(R.color.color_009AFF);
            content.add(context.getString(R.string.right_brackets));
            colorId.add(com.dueeeke.videoplayer.R.color.color_999999);
        }
        ArrayList<RichText> richContent = new ArrayList<>();
        for (int i = 0; i < content.size(); i++) {
            RichText richText = new RichText();
            richText.setStr(content.get(i));
            richText.setTextColorId(colorId.get(i));
            richContent.add(richText);
        }
        // With neither group present the piece list is empty, and the built text is whatever
        // RichTextHelper makes of no pieces.
        holder.mScoreDetail.setText(RichTextHelper.instance.build(richContent, context));

    }

    /**
     * Live and bookable rows share one layout and one bind routine; only the isStart flag differs.
     */
    public final void bindLiveHolder(int position, GameNormalViewHolder holder) {
        bindNormalHolder(position, holder, true);
        //直播
    }

    public final void bindBookableHolder(int position, GameNormalViewHolder holder) {
        bindNormalHolder(position, holder, false);
    }

    /**
     * Holds the views of the normal match row, used for both live and unstarted matches.
     * ButterKnife.bind fills the annotated fields from itemView through the matching _ViewBinding
     * class.
     */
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


        public GameNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of the finished-match row; all nine annotated ids must exist in that layout.
     */
    public class GameResultViewHolder extends RecyclerView.ViewHolder {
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

        public GameResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class TimeTitleViewHolder extends RecyclerView.ViewHolder {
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
     * A null list becomes empty. The elements are copied into the adapter's own list, so later
     * changes to the caller's list object do not show here. The Match objects themselves are
     * shared, though, and buildDisplayList sets their title flags. Both lists are created here on
     * the first call, which comes from the constructor.
     */
    public void setMatches(List<Match> matches) {
        if (matches == null) {
            matches = new LinkedList<>();
        }
        if (this.matches == null) {
            this.matches = new LinkedList<>();
        }
        this.matches.clear();
        this.matches.addAll(matches);
        if (displayMatches == null) {
            displayMatches = new LinkedList<>();
        }
        displayMatches.clear();
        displayMatches.addAll(buildDisplayList());
        notifyDataSetChanged();
    }

    /**
     * Inserts the new matches ahead of the existing ones, keeping their order, then rebuilds
     * displayMatches over the whole list. This method does not itself call notifyDataSetChanged.
     */
    public void prependMatches(List<Match> matches) {
        if (matches == null) {
            matches = new LinkedList<>();
        }
        if (this.matches == null) {
            this.matches = new LinkedList<>();
        }
        this.matches.addAll(0, matches);
        if (displayMatches == null) {
            displayMatches = new LinkedList<>();
        }
        displayMatches.clear();
        displayMatches.addAll(buildDisplayList());
    }

    public Match getMatch(int position) {
        // A position at or past the end of the display list, including any position on an empty
        // list, returns null instead of throwing.
        if (displayMatches.size() == 0 || position >= displayMatches.size()) {
            return null;
        }
        return displayMatches.get(position);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the field itself, not a copy. Callers see later rebuilds, and any change they make
     * alters what is shown.
     */
    public List<Match> getDisplayMatches() {
        return displayMatches;
    }

    // Inserts a date title item before the first match and before each match that starts a new day
    public final List<Match> buildDisplayList() {
        // An empty source gives an empty display list, so no header appears without matches.
        if (matches.size() <= 0) {
            return new LinkedList<>();
        }
        List<Match> displayList = new LinkedList<>();
        Match firstItem = matches.get(0);
        // The first match always gets a header. Header items are new Match objects that carry only
        // the title flag and the time of the match they precede.
        Match firstTitle = new Match();
        firstTitle.setTitle(true);
        firstTitle.setMatchTime(firstItem.getMatchTime());
        displayList.add(firstTitle);
        firstItem.setTitle(false);
        displayList.add(firstItem);

        // Each neighbouring pair is compared by calendar day as yyyy-MM-dd strings, and a header
        // is inserted before the second match when the day changes. For matches late on day A,
        // later on day A, and early on day B, the result is header A, m0, m1, header B, m2. Days
        // are compared only in feed order, so a list that goes back to an earlier day gets a
        // second header for that day.
        for (int i = 0; i < matches.size() - 1; i++) {
            Match m1 = matches.get(i);
            Match m2 = matches.get(i + 1);
            String d1 = DateHelper.dateFormat(m1.getMatchTime() * 1000L, "yyyy-MM-dd");
            String d2 = DateHelper.dateFormat(m2.getMatchTime() * 1000L, "yyyy-MM-dd");
            if (!d1.equals(d2)) {
                Match title = new Match();
                title.setTitle(true);
                title.setMatchTime(m2.getMatchTime());
                displayList.add(title);
                m2.setTitle(false);
            }
            displayList.add(m2);
        }
        return displayList;
    }

    public void setAttentionClickListener(View.OnClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    /**
     * The position indexes displayMatches, as stored in the attention tag. Because the Match
     * object is shared with matches, the new care value survives later rebuilds of the display
     * list.
     */
    public void setMatchCare(int position, boolean care) {
        displayMatches.get(position).setCare(care ? 1 : 0);
        notifyDataSetChanged();
    }
}
