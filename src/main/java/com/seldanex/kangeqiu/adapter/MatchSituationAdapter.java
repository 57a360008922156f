/*
 * Feeds a RecyclerView with one match's text events and statistics, using one of two row layouts
 * chosen by the basketball flag that setMatch sets. With the flag on, the rows are an optional
 * statistics title with statistics rows, then a hint title and event rows. With it off, the rows
 * are an optional ad row, then event rows with inserted section titles, or a single empty row.
 * getItemCount, getItemViewType and getSituation must agree on this layout, and getSituation reads
 * situations from the end, so the last entry shows first. setMatch should run before
 * setSituations, which reads the flag, and before any row that uses the match is bound.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.helper.DeviceHelper;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.MatchSituation;
import com.seldanex.kangeqiu.bean.MatchStatistics;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.AdPopupWindow;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.common.image.util.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MatchSituationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type keys that only need to be distinct. onCreateViewHolder and onBindViewHolder switch
     * on the same values that getItemViewType returns.
     */
    private static final int TYPE_AD = 0;
    private static final int TYPE_SITUATION = 1;
    private static final int TYPE_SITUATION_FOOTBALL = 2;
    private static final int TYPE_SITUATION_FOOTBALL_TITLE = 3;
    private static final int TYPE_STATISTICS_FOOTBALL_TITLE = 4;
    private static final int TYPE_STATISTICS_FOOTBALL = 5;
    private static final int TYPE_EMPTY_VIEW = 10;
    private static final int TYPE_SITUATION_QUARTER_TITLE = 11;
    public Context context;
    public Resources resources;
    /**
     * Display list as built by setSituations; for non-basketball matches it also holds the
     * inserted title entries.
     */
    public List<MatchSituation> situations;
    public List<MatchStatistics> statistics;
    /**
     * Set by setMatch when the ball type is 1. It decides the row layout in getItemCount,
     * getItemViewType and getSituation, and whether setSituations inserts title entries.
     */
    public boolean basketball;
    /**
     * Null means no ad row. A non-null ad adds a row at position 0 of the non-basketball layout
     * and shifts getSituation's mapping by one.
     */
    public Ad ad;
    // 标记比赛状态
    public int matchStatus;
    /**
     * Source of team names and logos; several binders dereference it, so it must be set before
     * those rows are bound.
     */
    public Match match;

    /**
     * Starts with empty lists so counts and lookups work before data arrives. With no match yet,
     * basketball is false, so the count is one empty row.
     */
    public MatchSituationAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
        situations = new LinkedList<>();
        statistics = new ArrayList<>();
    }

    public final void bindEmptyView(EmptyViewHolder viewHolder) {
        // Status 0 shows a prompt to book the match and get a reminder before kickoff; any other
        // status says there is no text broadcast for this match.
        viewHolder.textEmpty.setText(matchStatus == 0
                ? "点击【预约】比赛，会在赛前15分钟通知你~"
                : "本场比赛无文字直播");
    }

    public final void bindAdView(final ADViewHolder viewHolder) {
        if (ad != null) {
            // Visibility is set in both branches because a recycled holder may carry the other
            // state.
            viewHolder.mAdView.setVisibility(View.VISIBLE);
            Glide.with(context).load(ad.img).into(viewHolder.mAdImg);
            // The handler reads the ad field when tapped, so it acts on the ad that is current
            // then, not the one present at bind time. target 0 opens url in WebViewActivity, 2
            // shows a popup of pop_img with a save-to-album button, and any other value goes
            // through DeviceHelper.startToWebView.
            viewHolder.mAdImg.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The custom ad's click callback runs before navigation, whatever the target.
                if (ad.customAdData != null) {
                    ad.customAdData.adClick(context);
                }
                if (ad.target == 0) {
                    WebViewActivity.openUrl(context, ad.url);
                } else if (ad.target == 2) {
                    new AdPopupWindow.Builder(context).setSaveText("保存到相册")
                            .setImageUrl(ad.pop_img)
                            .build()
                            .showAtCenter(v);
                } else {
                    DeviceHelper.startToWebView(context, ad.url);
                }
            });
        } else {
            viewHolder.mAdView.setVisibility(View.GONE);
        }
    }

    // 1:主队 2:客队
    public final void bindBasketballSituation(SituationBasketballViewHolder viewHolder, int position) {
        // Rows of this type come only from the non-basketball layout, so position goes through
        // getSituation with its ad offset. A null result leaves the holder as it was.
        MatchSituation situation = getSituation(position);
        if (situation == null) {
            return;
        }

        // Each branch sets the four header views explicitly because a recycled holder may still
        // have them hidden. Position 0 shows them, since it has no row above.
        if (position == 0) {
            viewHolder.dot.setVisibility(View.VISIBLE);
            viewHolder.logo.setVisibility(View.VISIBLE);
            viewHolder.team.setVisibility(View.VISIBLE);
            viewHolder.score.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            // before is the row displayed just above, since getSituation reads backwards. With an
            // ad present, position 1's neighbour is the ad row; getSituation returns null for it,
            // and the else branch shows the header.
            MatchSituation before = getSituation(position - 1);
            if (before != null) {
                if (!situation.section.equals(before.section)) {
                    viewHolder.dot.setVisibility(View.VISIBLE);
                    viewHolder.logo.setVisibility(View.VISIBLE);
                    viewHolder.team.setVisibility(View.VISIBLE);
                    viewHolder.score.setVisibility(View.VISIBLE);
                }

                // 与上一条同队时隐藏队伍信息
                if (situation.team == before.team) {
                    viewHolder.dot.setVisibility(View.GONE);
                    viewHolder.logo.setVisibility(View.GONE);
                    viewHolder.team.setVisibility(View.GONE);
                    viewHolder.score.setVisibility(View.GONE);
                } else {
                    viewHolder.dot.setVisibility(View.VISIBLE);
                    viewHolder.logo.setVisibility(View.VISIBLE);
                    viewHolder.team.setVisibility(View.VISIBLE);
                    viewHolder.score.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.dot.setVisibility(View.VISIBLE);
                viewHolder.logo.setVisibility(View.VISIBLE);
                viewHolder.team.setVisibility(View.VISIBLE);
                viewHolder.score.setVisibility(View.VISIBLE);
            }
        }

        // Cases 1 and 2 read the logo and name from match, so match must be set. loadLogo gets
        // true for the home side and false for the away side.
        switch (situation.team) {
            case 0: // 直播员
                Glide.with(context).load(R.mipmap.ic_msg_kq)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(viewHolder.logo);
                viewHolder.team.setText("直播员");
                break;
            case 1: // 主队
                ImageLoader.loadLogo(context, viewHolder.logo, match.getHomeTeam().getLogo(), true);
                viewHolder.team.setText(match.getHomeTeam().getName());
                break;
            case 2: // 客队
                ImageLoader.loadLogo(context, viewHolder.logo, match.getAwayTeam().getLogo(), false);
                viewHolder.team.setText(match.getAwayTeam().getName());
                break;
        }
        // Score, time and text are written for every row, even when the header views above them
        // are hidden.
        viewHolder.score.setText(situation.score);
        viewHolder.time.setText(situation.time);
        viewHolder.content.setText(situation.text);
    }

    public final void bindFootballTitle(SituationFootballTitleViewHolder viewHolder) {
        // Bound only for the basketball layout's hint row; the home name goes on the left view and
        // the away name on the right.
        viewHolder.home.setText(match.getHomeTeam().getName());
        viewHolder.visit.setText(match.getAwayTeam().getName());
    }

    public final void bindFootballSituation(SituationFootballViewHolder viewHolder, int position) {
        // 计算当前位置对应的结果
        MatchSituation situation = getSituation(position);
        if (situation == null) {
            return;
        }

        // Picks an icon per event type code. Several codes share an icon: 10 to 13, 26 and 27 all
        // use ic_list_bling. Any code not listed falls back to ic_list_message.
        switch (situation.type) {
            case 1: // 进球
                viewHolder.logo.setImageResource(R.mipmap.ic_list_goal);
                break;
            case 2:
                viewHolder.logo.setImageResource(R.mipmap.ic_list_angel);
                break;
            case 3: // 黄牌
                viewHolder.logo.setImageResource(R.mipmap.ic_list_yelca);
                break;
            case 4: // 红牌
                viewHolder.logo.setImageResource(R.mipmap.ic_list_relca);
                break;
            case 15: // 两黄变红
                viewHolder.logo.setImageResource(R.mipmap.ic_list_yrlca);
                break;
            case 8:
                viewHolder.logo.setImageResource(R.mipmap.ic_list_point);
                break;
            case 9: // 换人
                viewHolder.logo.setImageResource(R.mipmap.ic_list_change);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                viewHolder.logo.setImageResource(R.mipmap.ic_list_bling);
                break;
            case 17:
                viewHolder.logo.setImageResource(R.mipmap.ic_list_sball);
                break;
            case 26:
            case 27:
                viewHolder.logo.setImageResource(R.mipmap.ic_list_bling);
                break;
            default:
                viewHolder.logo.setImageResource(R.mipmap.ic_list_message);
                break;
        }

        // position 0 gets a grey bubble and no side marker, 1 gets the home marker, and any other
        // value gets the visit marker. Both branches set the background and visibility because
        // holders are reused.
        if (situation.position == 0) {
            viewHolder.content.setBackgroundResource(R.drawable.img_message_bggrey);
            viewHolder.sign.setVisibility(View.GONE);
        } else {
            viewHolder.content.setBackgroundResource(R.drawable.img_message_bgwhi);
            viewHolder.sign.setVisibility(View.VISIBLE);
            if (situation.position == 1) {
                viewHolder.sign.setImageResource(R.drawable.shape_sign_situation_home);
            } else {
                viewHolder.sign.setImageResource(R.drawable.shape_sign_situation_visit);
            }
        }

        viewHolder.content.setText(situation.text);
    }

    public final void bindStatistics(StatisticsFootballViewHolder viewHolder, int position) {
        // Row 0 is the statistics title and this layout has no ad row, so the adapter position is
        // already the 1-based index getStatistic expects, whatever the status. Null when it falls
        // outside 1..size, leaving the holder unchanged.
        MatchStatistics statistics = getStatistic(position);
        if (statistics == null) {
            return;
        }

        int home = statistics.home;
        int visit = statistics.away;
        viewHolder.mLeftValue.setText(String.valueOf(home));
        viewHolder.mRightValue.setText(String.valueOf(visit));
        viewHolder.mType.setText(statistics.type);

        // Both bars share max = home + visit, and each shows its own value. For example, home 6
        // and visit 4 give left 6/10 and right 4/10. A side behind the other gets the lags
        // drawable, while a side ahead or level gets leads, so 5 against 5 draws both as leads.
        // Two zeros give max 0 and empty bars.
        int max = home + visit;
        Drawable leftProgressDrawable = resources.getDrawable(home < visit ?
                R.drawable.progress_soccer_left_lags :
                R.drawable.progress_soccer_left_leads);
        viewHolder.mLeftProgress.setProgressDrawable(leftProgressDrawable);
        Drawable rightProgressDrawable = resources.getDrawable(visit < home ?
                R.drawable.progress_soccer_right_lags :
                R.drawable.progress_soccer_right_leads);
        viewHolder.mRightProgress.setProgressDrawable(rightProgressDrawable);
        // max is set before progress because ProgressBar clamps progress to the current max. With
        // an old max of 10 and new values 30 and 20, setting progress 30 first would store 10.
        viewHolder.mLeftProgress.setMax(max);
        viewHolder.mLeftProgress.setProgress(home);
        viewHolder.mRightProgress.setMax(max);
        viewHolder.mRightProgress.setProgress(visit);
    }

    public final void bindStatisticsTitle(StatisticsFootballTitleViewHolder viewHolder) {
        // Home logo goes left and away logo right, matching the value columns of the statistics
        // rows.
        ImageLoader.loadLogo(context, viewHolder.mLeftLogo, match.getHomeTeam().getLogo(), true);
        ImageLoader.loadLogo(context, viewHolder.mRightLogo, match.getAwayTeam().getLogo(), false);
    }

    /**
     * Holder for layout_game_ad. ButterKnife.bind fills the annotated fields from the item view,
     * and an absent id throws when the holder is created.
     */
    public class ADViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ad_root)
        public View mAdView;
        @BindView(R.id.iv_ad_img)
        public ImageView mAdImg;
        @BindView(R.id.layout_battle_info)
        public View mBattleInfoLayout;
        @BindView(R.id.tv_game_title)
        public TextView mTitle;
        @BindView(R.id.tv_score_left)
        public TextView mScoreLeft;
        @BindView(R.id.tv_score_right)
        public TextView mScoreRight;
        @BindView(R.id.iv_logo_left)
        public ImageView mLeftLogo;
        @BindView(R.id.tv_name_left)
        public TextView mLeftName;
        @BindView(R.id.iv_logo_right)
        public ImageView mRightLogo;
        @BindView(R.id.tv_name_right)
        public TextView mRightName;
        @BindView(R.id.tv_game_status)
        public TextView mStatusInfo;
        @BindView(R.id.tv_score_detail)
        public TextView mScoreDetail;

        public ADViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for non-basketball event rows. Its dot, logo, team and score views are hidden
     * together when adjacent events share a team.
     */
    public class SituationBasketballViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_item_situation_dot)
        public View dot;
        @BindView(R.id.iv_item_situation_logo)
        public ImageView logo;
        @BindView(R.id.tv_item_situation_team)
        public TextView team;
        @BindView(R.id.tv_item_situation_score)
        public TextView score;
        @BindView(R.id.tv_item_situation_time)
        public TextView time;
        @BindView(R.id.tv_item_situation_content)
        public TextView content;

        public SituationBasketballViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the section title entries that setSituations inserts; section and score share its
     * one text view.
     */
    public class BasketballQuarterTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_situation_quarter)
        public TextView quarterScore;

        public BasketballQuarterTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Event row holder for the basketball layout: logo holds the event-type icon and sign holds
     * the side marker.
     */
    public class SituationFootballViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_situation_logo)
        public ImageView logo;
        @BindView(R.id.iv_item_situation_sign)
        public ImageView sign;
        @BindView(R.id.tv_item_situation_content)
        public TextView content;

        public SituationFootballViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rv_support)
        public ImageView imgEmpty;
        @BindView(R.id.tv_rv_support)
        public TextView textEmpty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SituationFootballTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_situation_hint_home)
        public TextView home;
        @BindView(R.id.tv_situation_hint_visit)
        public TextView visit;

        public SituationFootballTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class StatisticsFootballTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.match_statistics_title_left_logo)
        public ImageView mLeftLogo;
        @BindView(R.id.match_statistics_title_right_logo)
        public ImageView mRightLogo;

        public StatisticsFootballTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class StatisticsFootballViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_match_statistics_left_value)
        public TextView mLeftValue;
        @BindView(R.id.item_match_statistics_left_progress)
        public ProgressBar mLeftProgress;
        @BindView(R.id.item_match_statistics_type)
        public TextView mType; // 赛况统计
        @BindView(R.id.item_match_statistics_right_progress)
        public ProgressBar mRightProgress;
        @BindView(R.id.item_match_statistics_right_value)
        public TextView mRightValue;

        public StatisticsFootballViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps an adapter position to an entry of situations, reading from the list's end so row order
     * is the reverse of list order. Negative positions return null, as do positions that map to an
     * index at or past the list size.
     */
    public MatchSituation getSituation(int position) {
        if (position < 0) return null;
        Object object;

        if (basketball) {
            if (statistics.size() > 0) { // 有统计信息 position 前半部分为统计
                // Skips the statistics title, the statistics rows and the hint title. With 3
                // statistics and 5 situations, position 5 gives 5-3-1 = 1 and index 5-1 = 4, the
                // last entry; position 9 gives index 0.
                int index = position - statistics.size() - 1;
                index = situations.size() - index;
                if (index >= situations.size()) return null;
                object = situations.get(index);
            } else {
                // Row 0 is the hint title; it maps to index size, so the result is null. Position
                // 1 reads the last entry.
                int index = situations.size() - position;
                if (index >= situations.size()) return null;
                object = situations.get(index);
            }
        } else {
            // Without an ad, position 0 is already an event row, so adding 1 lines it up with the
            // ad case. With 4 entries and no ad, position 0 gives pos 1 and index 3. With an ad,
            // position 0 gives index 4, which returns null.
            int pos = ad == null ? position + 1 : position;
            int index = situations.size() - pos;
            // 可能越界
            if (index >= situations.size() || index < 0) return null;
            object = situations.get(index);
        }
        return (MatchSituation) object;
    }

    /**
     * Takes a 1-based index because row 0 of the basketball layout is the statistics title. Zero,
     * negatives and indices past size return null.
     */
    public MatchStatistics getStatistic(int position) {
        if (position < 1 || position > statistics.size()) {
            return null;
        }
        return statistics.get(position - 1);
    }

    public void setAd(Ad ad) {
        // Adding or removing the ad changes the row count of the non-basketball layout, so the
        // whole list is refreshed.
        this.ad = ad;
        notifyDataSetChanged();
    }

    public void setMatch(Match match) {
        // match must be non-null. This does not rebuild situations, so a list set earlier keeps
        // the title entries, or their absence, chosen under the previous basketball value.
        this.match = match;
        this.matchStatus = match.getStatus();
        this.basketball = this.match.getBallType() == 1;

        notifyDataSetChanged();
    }

    public void setStatistics(List<MatchStatistics> statistics) {
        // Null becomes an empty list, so the size checks in the layout methods never see null. A
        // non-null list is stored as given, not copied.
        this.statistics = statistics == null ? new ArrayList<>() : statistics;
        notifyDataSetChanged();
    }

    public void setSituations(List<MatchSituation> situations) {
        // Reads basketball, so setMatch must come first for titles to be inserted or skipped as
        // intended.
        if (situations == null) {
            situations = new LinkedList<>();
        }

        // For non-basketball matches, a title row follows each section's last item. Sections A, A,
        // B in a1, a2, b1 give a1, a2, title(A), b1, title(B). Read backwards by getSituation,
        // each title shows above its section. An empty list gives an empty result, and a single
        // item gets its title at i == 0, which has no item before it.
        List<MatchSituation> newSituations = new LinkedList<>();
        if (!basketball) {
            for (int i = 0; i < situations.size(); i++) {
                MatchSituation before = i == 0 ? null : situations.get(i - 1);
                MatchSituation situation = situations.get(i);
                // Each item is added one step late, when the loop reaches its successor. That way
                // a title can be placed right after it once a section change is seen.
                if (i > 0) newSituations.add(before);
                // A title copies section, score and text from the last item of its section;
                // bindQuarterTitle then shows the section and score.
                if (before != null && !situation.section.equals(before.section)) {
                    MatchSituation matchBg = new MatchSituation();
                    matchBg.isTitle = true;
                    matchBg.section = before.section;
                    matchBg.score = before.score;
                    matchBg.text = before.text;
                    newSituations.add(matchBg);
                }
                // 这里最后一个也可能需要追加头属性
                if (i == situations.size() - 1) {
                    // The last item is never added as a before, so it is added here, followed by
                    // the closing title of its section.
                    newSituations.add(situation);
                    MatchSituation matchBg = new MatchSituation();
                    matchBg.isTitle = true;
                    matchBg.section = situation.section;
                    matchBg.score = situation.score;
                    matchBg.text = situation.text;
                    newSituations.add(matchBg);
                }
            }
        } else {
            // Basketball lists are kept as given, with no title entries.
            newSituations = situations;
        }

        this.situations = newSituations;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Basketball counts each non-empty group plus one title row: 3 statistics and 5 situations
        // give 4 + 6 = 10, and both empty give 0. Otherwise the count is the list size, or 1 for
        // the empty row when the list is empty.
        int size = 0;

        if (basketball) {
            int statSize = statistics.size();
            int sitSize = situations.size();
            if (statSize > 0) size += statSize + 1;
            if (sitSize > 0) size += sitSize + 1;
        } else {
            if (situations.size() > 0) {
                size += situations.size();
            }
            if (size == 0) {
                size += 1;
            }
        }

        // The ad adds its row, which only the non-basketball layout has.
        if (ad != null && !basketball) { // 广告头添加一项
            size++;
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (basketball) { // 篮球包含头部
            // Basketball rows run as statistics title at 0, statistics at 1..size, then the hint
            // title, then event rows. With no statistics the hint title sits at 0.
            if (statistics.size() > 0) {
                if (position == 0) {
                    return TYPE_STATISTICS_FOOTBALL_TITLE;
                } else if (position < statistics.size() + 1) {
                    return TYPE_STATISTICS_FOOTBALL;
                } else if (position == statistics.size() + 1) {
                    return TYPE_SITUATION_FOOTBALL_TITLE;
                } else {
                    return TYPE_SITUATION_FOOTBALL;
                }

            } else {
                if (position == 0) {
                    return TYPE_SITUATION_FOOTBALL_TITLE;
                } else {
                    return TYPE_SITUATION_FOOTBALL;
                }
            }
        } else if (ad != null && position == 0) { // 如果有广告
            return TYPE_AD;
        }

        // Reached only by non-basketball positions past the ad. An empty list gives the empty row,
        // which is position 1 when an ad is present.
        if (situations == null || situations.size() == 0) {
            return TYPE_EMPTY_VIEW;
        }

        // Title entries inserted by setSituations get the quarter title row. A null lookup falls
        // to TYPE_SITUATION, whose binder then returns without changes.
        return getSituation(position) != null && getSituation(position).isTitle ?
                TYPE_SITUATION_QUARTER_TITLE : TYPE_SITUATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Each type key inflates its own layout with attachToRoot false, leaving attachment to
        // RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (i) {
            case TYPE_AD:
                view = inflater.inflate(R.layout.layout_game_ad, viewGroup, false);
                return new ADViewHolder(view);
            case TYPE_SITUATION:
                return new SituationBasketballViewHolder(inflater.inflate(
                        R.layout.item_situation_basketball, viewGroup, false));
            case TYPE_SITUATION_FOOTBALL:
                return new SituationFootballViewHolder(inflater.inflate(
                        R.layout.item_situation_foodball, viewGroup, false));
            case TYPE_SITUATION_FOOTBALL_TITLE:
                return new SituationFootballTitleViewHolder(inflater.inflate(
                        R.layout.item_situation_hint, viewGroup, false));
            case TYPE_STATISTICS_FOOTBALL_TITLE:
                return new StatisticsFootballTitleViewHolder(inflater.inflate(
                        R.layout.item_match_statistics_title, viewGroup, false));
            case TYPE_STATISTICS_FOOTBALL:
                return new StatisticsFootballViewHolder(inflater.inflate(
                        R.layout.item_match_statistics, viewGroup, false));
            case TYPE_EMPTY_VIEW:
                view = inflater.inflate(R.layout.layout_empty_support, viewGroup, false);
                return new EmptyViewHolder(view);
            case TYPE_SITUATION_QUARTER_TITLE:
                view = inflater.inflate(R.layout.layout_situation_basketball_quarter_title, viewGroup, false);
                return new BasketballQuarterTitleViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is recomputed from the position rather than read from the holder. Each cast
        // therefore relies on getItemViewType giving the same answer as when the holder was
        // created.
        int viewType = getItemViewType(i);

        switch (viewType) {
            case TYPE_AD:
                bindAdView((ADViewHolder) viewHolder);
                break;
            case TYPE_SITUATION:
                bindBasketballSituation((SituationBasketballViewHolder) viewHolder, i);
                break;
            case TYPE_SITUATION_FOOTBALL:
                bindFootballSituation((SituationFootballViewHolder) viewHolder, i);
                break;
            case TYPE_SITUATION_FOOTBALL_TITLE:
                bindFootballTitle((SituationFootballTitleViewHolder) viewHolder);
                break;
            case TYPE_STATISTICS_FOOTBALL_TITLE:
                bindStatisticsTitle((StatisticsFootballTitleViewHolder) viewHolder);
                break;
            case TYPE_STATISTICS_FOOTBALL:
                bindStatistics((StatisticsFootballViewHolder) viewHolder, i);
                break;
            case TYPE_EMPTY_VIEW:
                bindEmptyView((EmptyViewHolder) viewHolder);
                break;
            case TYPE_SITUATION_QUARTER_TITLE:
                bindQuarterTitle((BasketballQuarterTitleViewHolder) viewHolder, i);
                break;
        }
    }

    public final void bindQuarterTitle(BasketballQuarterTitleViewHolder viewHolder, int position) {
        MatchSituation situation = getSituation(position);
        if (situation == null) {
            return;
        }

        // Section and score are joined by one space; for example, section Q2 with score 50-48
        // shows "Q2 50-48".
        viewHolder.quarterScore.setText(situation.section + " " + situation.score);
    }
}
