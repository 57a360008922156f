/*
 * Feeds a RecyclerView with the match-analysis screen as one flat list of rows whose shape depends
 * on the football flag. Football begins with the home and away league standings tables, and
 * basketball with a team overview and per-stat average comparisons. Both then show head-to-head,
 * home recent and away recent sections, each a header row followed by one row per record.
 * getItemCount, getItemViewType, getRecordAt and bindAverageScore each recompute the same section
 * offsets from the shared data fields, so a change to section order must be made in all of them.
 * Setters store data and trigger a full rebind, and header checkboxes report filter changes
 * through FilterListener.
 */
package com.seldanex.kangeqiu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.bean.BasketballOverviewData;
import com.seldanex.kangeqiu.bean.BasketballProfile;
import com.seldanex.kangeqiu.bean.FootballScoreTableData;
import com.seldanex.kangeqiu.bean.GameAnalysisFootballScoreTable;
import com.seldanex.kangeqiu.bean.GameAnalysisRecordData;
import com.seldanex.kangeqiu.bean.GameHistoryData;
import com.seldanex.kangeqiu.bean.GameScoreComparisonData;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.common.image.util.ImageLoader;

import java.util.List;

public class GameAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types are grouped by section: the 1000s for football standings, the 2000s for the
     * basketball overview and averages, and the 3000s for the shared history sections. Type 0,
     * returned only for positions beyond every section, falls to the default holder in
     * onCreateViewHolder and has no bind case.
     */
    private static final int ITEM_TYPE_HOME_STANDINGS_TITLE = 1001;
    private static final int ITEM_TYPE_AWAY_STANDINGS_TITLE = 1002;
    private static final int ITEM_TYPE_HOME_STANDINGS_DATA = 1003;
    private static final int ITEM_TYPE_AWAY_STANDINGS_DATA = 1004;
    private static final int ITEM_TYPE_OVERVIEW_TITLE = 2001;
    private static final int ITEM_TYPE_OVERVIEW = 2002;
    private static final int ITEM_TYPE_AVERAGE_SCORE_TITLE = 2003;
    private static final int ITEM_TYPE_AVERAGE_SCORE_DATA = 2004;
    private static final int ITEM_TYPE_HISTORY_CONFRONTATION_TITLE = 3001;
    private static final int ITEM_TYPE_HISTORY_CONFRONTATION_DATA = 3002;
    private static final int ITEM_TYPE_HOME_RECENT_RECORD_TITLE = 3003;
    private static final int ITEM_TYPE_HOME_RECENT_RECORD_DATA = 3004;
    private static final int ITEM_TYPE_AWAY_RECENT_RECORD_TITLE = 3005;
    private static final int ITEM_TYPE_AWAY_RECENT_RECORD_DATA = 3006;
    /**
     * Text colours for the transfer and total cells, chosen by status codes 1, 2 and 3 and read
     * once in the constructor from colour resources.
     */
    public int winColor;
    public int loseColor;
    public int drawColor;
    public Context context;
    /**
     * Football-only data; either standings list may be null, which drops that table together with
     * its title row.
     */
    public GameAnalysisFootballScoreTable footballScoreTable;
    /**
     * Basketball-only data: a null profile, or one whose home and away are both null, drops the
     * two overview rows and moves every later section up by two.
     */
    public BasketballProfile basketballProfile;
    /**
     * Basketball average rows; null drops the whole section including its title, while an empty
     * list keeps just the title.
     */
    public List<GameScoreComparisonData> scoreComparisons;
    /**
     * Data for the three history sections. Unlike the sport-specific data, a null object or null
     * list still leaves the header row, which then shows its no-data view.
     */
    public GameHistoryData confrontationData;
    public GameHistoryData homeRecentData;
    public GameHistoryData awayRecentData;
    public String homeTeamName;
    public String awayTeamName;
    public String homeLogoUrl;
    public String awayLogoUrl;
    /**
     * Checkbox states for the recent-record headers; every bind copies them into the checkboxes,
     * so a value not written back through the setters is undone by the next rebind.
     */
    public boolean homeSameGame;
    public boolean homeSameTeam;
    public boolean awaySameGame;
    public boolean awaySameTeam;
    /**
     * Chooses between the football and basketball list shapes, which changes the view type of most
     * positions.
     */
    public boolean football;
    public boolean confrontationSameTeam;
    /**
     * May stay null; each checkbox callback checks it before reporting.
     */
    public FilterListener listener;

    /**
     * Each data setter replaces the reference and rebinds every row, because one section's size
     * shifts the positions of all sections after it.
     */
    public void setScoreComparisons(List<GameScoreComparisonData> scoreComparisons) {
        this.scoreComparisons = scoreComparisons;
        notifyDataSetChanged();
    }

    public void setBasketballProfile(BasketballProfile basketballProfile) {
        this.basketballProfile = basketballProfile;
        notifyDataSetChanged();
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Boolean setters return early when the value is unchanged, which skips a full rebind that
     * would only reapply the same checkbox state.
     */
    public void setHomeSameGame(boolean homeSameGame) {
        if (this.homeSameGame == homeSameGame)
            return;
        this.homeSameGame = homeSameGame;
        notifyDataSetChanged();
    }

    public void setHomeSameTeam(boolean homeSameTeam) {
        if (this.homeSameTeam == homeSameTeam)
            return;
        this.homeSameTeam = homeSameTeam;
        notifyDataSetChanged();
    }

    /**
     * Flipping the sport changes the type of most positions; the full rebind lets RecyclerView
     * create holders for the new types.
     */
    public void setFootball(boolean football) {
        this.football = football;
        notifyDataSetChanged();
    }

    /**
     * Null is accepted and leaves only the head-to-head header, in its no-data state.
     */
    public void setConfrontationData(GameHistoryData confrontationData) {
        this.confrontationData = confrontationData;
        notifyDataSetChanged();
    }

    public void setHomeRecentData(GameHistoryData homeRecentData) {
        this.homeRecentData = homeRecentData;
        notifyDataSetChanged();
    }

    public void setAwayRecentData(GameHistoryData awayRecentData) {
        this.awayRecentData = awayRecentData;
        notifyDataSetChanged();
    }

    public void setConfrontationSameTeam(boolean confrontationSameTeam) {
        if (this.confrontationSameTeam == confrontationSameTeam)
            return;
        this.confrontationSameTeam = confrontationSameTeam;
        notifyDataSetChanged();
    }

    /**
     * Logo and name setters also rebind everything, since these values appear in several header
     * rows.
     */
    public void setHomeLogoUrl(String homeLogoUrl) {
        this.homeLogoUrl = homeLogoUrl;
        notifyDataSetChanged();
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
        notifyDataSetChanged();
    }

    public void setFootballScoreTable(GameAnalysisFootballScoreTable footballScoreTable) {
        this.footballScoreTable = footballScoreTable;
        notifyDataSetChanged();
    }

    public void setAwaySameGame(boolean awaySameGame) {
        if (this.awaySameGame == awaySameGame)
            return;
        this.awaySameGame = awaySameGame;
        notifyDataSetChanged();
    }

    public void setAwaySameTeam(boolean awaySameTeam) {
        if (this.awaySameTeam == awaySameTeam)
            return;
        this.awaySameTeam = awaySameTeam;
        notifyDataSetChanged();
    }

    public void setAwayLogoUrl(String awayLogoUrl) {
        this.awayLogoUrl = awayLogoUrl;
        notifyDataSetChanged();
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
        notifyDataSetChanged();
    }

    public GameAnalysisAdapter(Context context) {
        this.context = context;
        // context is kept for inflation, strings and logo loading for the adapter's whole
        // lifetime.
        this.winColor = context.getResources().getColor(R.color.colorWin);
        this.loseColor = this.context.getResources().getColor(R.color.colorLose);
        this.drawColor = this.context.getResources().getColor(R.color.colorDraw);
        // These calls leave every data field null, the same as the defaults, and their rebind
        // requests reach no observer yet. With all data null, getItemCount gives 3: the
        // head-to-head, home recent and away recent headers, each showing its no-data view.
        setFootballScoreTable(null);
        setBasketballProfile(null);
        setScoreComparisons(null);
        setConfrontationData(null);
        setHomeRecentData(null);
        setAwayRecentData(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context; attachToRoot is false because RecyclerView adds
        // the row to the parent itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            // Title types that share a layout also share a holder class; which team a row shows is
            // decided in onBindViewHolder.
            case ITEM_TYPE_HISTORY_CONFRONTATION_TITLE:
                return new HistoryConfrontationViewHolder(inflater.inflate(R.layout.layout_analysis_history_confrontation, parent, false));
            case ITEM_TYPE_HOME_RECENT_RECORD_TITLE:
            case ITEM_TYPE_AWAY_RECENT_RECORD_TITLE:
                return new RecentRecordViewHolder(inflater.inflate(R.layout.layout_analysis_record_recent, parent, false));
            case ITEM_TYPE_HOME_STANDINGS_TITLE:
            case ITEM_TYPE_AWAY_STANDINGS_TITLE:
                return new LeagueStandingsTitleViewHolder(inflater.inflate(R.layout.layout_league_standings_title, parent, false));
            case ITEM_TYPE_HOME_STANDINGS_DATA:
            case ITEM_TYPE_AWAY_STANDINGS_DATA:
                return new LeagueStandingContentViewHolder(inflater.inflate(R.layout.item_analysis_football_league_standings, parent, false));
            case ITEM_TYPE_OVERVIEW_TITLE:
            case ITEM_TYPE_AVERAGE_SCORE_TITLE:
                return new TeamTitleViewHolder(inflater.inflate(R.layout.layout_analysis_basketball_team_head, parent, false));
            case ITEM_TYPE_OVERVIEW:
                return new OverViewViewHolder(inflater.inflate(R.layout.item_analysis_overview, parent, false));
            case ITEM_TYPE_AVERAGE_SCORE_DATA:
                return new AverageScoreViewHolder(inflater.inflate(R.layout.item_basketball_statistics_team_statistics, parent, false));
            // Every data-row type of the three history sections, and type 0, ends here with the
            // record layout.
            default:
                return new EventContentViewHolder(inflater.inflate(R.layout.item_game_analysis_record, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the type recomputed for this position, so each cast matches the holder
        // onCreateViewHolder built for that same type.
        switch (getItemViewType(position)) {
            case ITEM_TYPE_HOME_STANDINGS_TITLE:
                bindHomeStandingsTitle((LeagueStandingsTitleViewHolder) holder);
                break;
            case ITEM_TYPE_AWAY_STANDINGS_TITLE:
                bindAwayStandingsTitle((LeagueStandingsTitleViewHolder) holder);
                break;
            case ITEM_TYPE_HOME_STANDINGS_DATA:
            case ITEM_TYPE_AWAY_STANDINGS_DATA:
                bindLeagueStandingContent((LeagueStandingContentViewHolder) holder, position);
                break;
            case ITEM_TYPE_HISTORY_CONFRONTATION_TITLE:
                // The sports use different header binders because football shows draws and hides
                // the big-ball rate and total columns.
                if (football)
                    bindFootballConfrontation((HistoryConfrontationViewHolder) holder);
                else
                    bindBasketballConfrontation((HistoryConfrontationViewHolder) holder);
                break;
            // Record rows are bound by sport, not by section: bindAwayEventContent serves every
            // football record row and bindHomeEventContent every basketball one, and each then
            // reads the section from the view type to decide which team to bold.
            case ITEM_TYPE_HISTORY_CONFRONTATION_DATA:
            case ITEM_TYPE_HOME_RECENT_RECORD_DATA:
                if (football)
                    bindAwayEventContent((EventContentViewHolder) holder, position);
                else
                    bindHomeEventContent((EventContentViewHolder) holder, position);
                break;
            case ITEM_TYPE_HOME_RECENT_RECORD_TITLE:
                if (football)
                    bindHomeRecentFootball((RecentRecordViewHolder) holder);
                else
                    bindHomeRecentBasketball((RecentRecordViewHolder) holder);
                break;
            case ITEM_TYPE_AWAY_RECENT_RECORD_TITLE:
                if (football)
                    bindAwayRecentFootball((RecentRecordViewHolder) holder);
                else
                    bindAwayRecentBasketball((RecentRecordViewHolder) holder);
                break;
            // The away recent rows follow the same sport split.
            case ITEM_TYPE_AWAY_RECENT_RECORD_DATA:
                if (football)
                    bindAwayEventContent((EventContentViewHolder) holder, position);
                else
                    bindHomeEventContent((EventContentViewHolder) holder, position);
                break;
            case ITEM_TYPE_OVERVIEW_TITLE:
                bindOverviewTitle((TeamTitleViewHolder) holder);
                break;

            case ITEM_TYPE_OVERVIEW:
                bindOverview((OverViewViewHolder) holder);
                break;

            case ITEM_TYPE_AVERAGE_SCORE_TITLE:
                bindAverageTitle((TeamTitleViewHolder) holder);
                break;

            case ITEM_TYPE_AVERAGE_SCORE_DATA:
                bindAverageScore((AverageScoreViewHolder) holder, position);
                break;
        }
    }

    public final void bindAverageScore(AverageScoreViewHolder holder, int position) {
        // Without comparison data no average rows exist, so there is nothing to bind.
        if (scoreComparisons == null)
            return;
        // the overview title and overview rows come first only when a profile exists
        int offset = basketballProfile == null || basketballProfile.home == null && basketballProfile.away == null ? 1 : 3;
        // Example: with a profile, the average title sits at position 2, so position 3 maps to
        // index 0; without one, position 1 maps to index 0.
        GameScoreComparisonData data = scoreComparisons.get(position - offset);
        holder.category.setText(data.name);
        // The away value goes on the left and the home value on the right, matching the away-left
        // logos in bindAverageTitle.
        holder.left.setText(data.away);
        holder.right.setText(data.home);
        // Both values must be plain integer strings; Integer.parseInt throws NumberFormatException
        // on anything else, such as a decimal average.
        int left = Integer.parseInt(data.away);
        int right = Integer.parseInt(data.home);
        // A tie counts as a lead on both sides, so both bars then use their leads drawables.
        Drawable leftLeads =
                left >= right ? context.getResources().getDrawable(R.drawable.progress_basketball_left_leads) : context.getResources().getDrawable(R.drawable.progress_soccer_left_lags);
        holder.leftBar.setProgressDrawable(leftLeads);
        // Both bars share the sum as their maximum, so each fills by its share: away 102 and home
        // 98 give max 200, with the left bar at 102 using the leading drawable and the right bar
        // at 98 using the lagging one. When both values are 0, the max is 0 and both bars stay
        // empty.
        holder.leftBar.setMax(left + right);
        holder.leftBar.setProgress(left);
        Drawable rightLeads =
                right >= left ? context.getResources().getDrawable(R.drawable.progress_basketball_right_leads) : context.getResources().getDrawable(R.drawable.progress_soccer_right_lags);
        holder.rightBar.setProgressDrawable(rightLeads);
        holder.rightBar.setMax(left + right);
        holder.rightBar.setProgress(right);
    }

    @Override
    public int getItemCount() {
        // Each present section adds one header row plus one row per item; the three history
        // sections always add at least their header.
        int count = 0;
        // Football: each non-null standings list adds a title and its rows, and a null table adds
        // nothing.
        if (football) {
            if (footballScoreTable != null) {
                if (footballScoreTable.home != null)
                    count += footballScoreTable.home.size() + 1;
                if (footballScoreTable.away != null)
                    count += footballScoreTable.away.size() + 1;
            }
        } else {
            // The overview takes two rows, a title and one combined row, when either team's
            // profile exists.
            if (basketballProfile != null && (basketballProfile.home != null || basketballProfile.away != null)) {
                count += 2;
            }
            if (scoreComparisons != null) {
                count += scoreComparisons.size() + 1;
            }
        }
        // A null object or null list still counts the header. Example: football with 3 home and 3
        // away standings rows, 10 head-to-head records, 10 home recent records and no away recent
        // data gives 4 + 4 + 11 + 11 + 1 = 31.
        if (confrontationData != null && confrontationData.list != null)
            count += confrontationData.list.size() + 1;
        else
            count++;
        if (homeRecentData != null && homeRecentData.list != null)
            count += homeRecentData.list.size() + 1;
        else
            count++;
        if (awayRecentData != null && awayRecentData.list != null)
            count += awayRecentData.list.size() + 1;
        else
            count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (football) {
            // divider holds the first position of the next section; each section either claims the
            // position or moves divider past its header and rows, in the same order getItemCount
            // counts them.
            int divider = 0;
            if (footballScoreTable != null) {
                if (footballScoreTable.home != null) {
                    if (position == divider)
                        return ITEM_TYPE_HOME_STANDINGS_TITLE;
                    // Example: 3 home standings rows put the home title at 0 and its data at 1 to
                    // 3, and move divider to 4 for the away table.
                    if (position < divider + footballScoreTable.home.size() + 1)
                        return ITEM_TYPE_HOME_STANDINGS_DATA;
                    divider += footballScoreTable.home.size() + 1;
                }
                if (footballScoreTable.away != null) {
                    if (position == divider)
                        return ITEM_TYPE_AWAY_STANDINGS_TITLE;
                    if (position < divider + footballScoreTable.away.size() + 1)
                        return ITEM_TYPE_AWAY_STANDINGS_DATA;
                    divider += footballScoreTable.away.size() + 1;
                }
            }
            // Without a list the section is only its header, so divider moves by one.
            if (confrontationData != null && confrontationData.list != null) {
                if (position == divider)
                    return ITEM_TYPE_HISTORY_CONFRONTATION_TITLE;
                if (position < divider + confrontationData.list.size() + 1)
                    return ITEM_TYPE_HISTORY_CONFRONTATION_DATA;
                divider += confrontationData.list.size() + 1;
            } else {
                if (position == divider)
                    return ITEM_TYPE_HISTORY_CONFRONTATION_TITLE;
                divider++;
            }
            if (homeRecentData != null && homeRecentData.list != null) {
                if (position == divider)
                    return ITEM_TYPE_HOME_RECENT_RECORD_TITLE;
                if (position < divider + homeRecentData.list.size() + 1)
                    return ITEM_TYPE_HOME_RECENT_RECORD_DATA;
                divider += homeRecentData.list.size() + 1;
            } else {
                if (position == divider)
                    return ITEM_TYPE_HOME_RECENT_RECORD_TITLE;
                divider++;
            }
            // The last section has no upper bound: any position after its header gets the away
            // data type, and getRecordAt returns null for an index past the list.
            if (awayRecentData != null && awayRecentData.list != null) {
                if (position == divider)
                    return ITEM_TYPE_AWAY_RECENT_RECORD_TITLE;
                return ITEM_TYPE_AWAY_RECENT_RECORD_DATA;
            } else {
                // Without away data only the header remains, and a position beyond it falls
                // through to type 0.
                if (position == divider)
                    return ITEM_TYPE_AWAY_RECENT_RECORD_TITLE;
            }
        } else {
            int divider = 0;
            // In basketball the overview title and overview row, when present, always sit at
            // positions 0 and 1.
            if (basketballProfile != null && (basketballProfile.away != null || basketballProfile.home != null)) {
                if (position == 0)
                    return ITEM_TYPE_OVERVIEW_TITLE;
                if (position == 1)
                    return ITEM_TYPE_OVERVIEW;
                divider += 2;
            }
            // Example: with a profile and 5 comparisons, the average title is at 2, its data at 3
            // to 7, and the head-to-head header moves to 8.
            if (scoreComparisons != null) {
                if (position == divider)
                    return ITEM_TYPE_AVERAGE_SCORE_TITLE;
                if (position < divider + scoreComparisons.size() + 1)
                    return ITEM_TYPE_AVERAGE_SCORE_DATA;
                divider += scoreComparisons.size() + 1;
            }
            if (confrontationData != null && confrontationData.list != null) {
                if (position == divider)
                    return ITEM_TYPE_HISTORY_CONFRONTATION_TITLE;
                if (position < divider + confrontationData.list.size() + 1)
                    return ITEM_TYPE_HISTORY_CONFRONTATION_DATA;
                divider += confrontationData.list.size() + 1;
            } else {
                if (position == divider)
                    return ITEM_TYPE_HISTORY_CONFRONTATION_TITLE;
                divider++;
            }
            if (homeRecentData != null && homeRecentData.list != null) {
                if (position == divider)
                    return ITEM_TYPE_HOME_RECENT_RECORD_TITLE;
                if (position < divider + homeRecentData.list.size() + 1)
                    return ITEM_TYPE_HOME_RECENT_RECORD_DATA;
                divider += homeRecentData.list.size() + 1;
            } else {
                if (position == divider)
                    return ITEM_TYPE_HOME_RECENT_RECORD_TITLE;
                divider++;
            }
            if (awayRecentData != null && awayRecentData.list != null) {
                if (position == divider)
                    return ITEM_TYPE_AWAY_RECENT_RECORD_TITLE;
                return ITEM_TYPE_AWAY_RECENT_RECORD_DATA;
            } else {
                if (position == divider)
                    return ITEM_TYPE_AWAY_RECENT_RECORD_TITLE;
            }
        }
        return 0;
    }

    /**
     * The title is a literal rather than a string resource. In every loadLogo call in this adapter
     * the last argument is true for the home logo and false for the away logo.
     */
    public final void bindAverageTitle(TeamTitleViewHolder holder) {
        holder.title.setText("球队场均数据");
        ImageLoader.loadLogo(context, holder.left, awayLogoUrl, false);
        ImageLoader.loadLogo(context, holder.right, homeLogoUrl, true);
    }

    public final void bindOverviewTitle(TeamTitleViewHolder holder) {
        holder.title.setText("球队概况");
        ImageLoader.loadLogo(context, holder.left, awayLogoUrl, false);
        ImageLoader.loadLogo(context, holder.right, homeLogoUrl, true);
    }

    public final void bindOverview(OverViewViewHolder holder) {
        // Returns without touching the row when no profile is set.
        if (basketballProfile == null)
            return;
        // The away team fills the left column and the home team the right, the same orientation as
        // the logos in the overview title.
        BasketballOverviewData left = basketballProfile.away;
        BasketballOverviewData right = basketballProfile.home;
        // Each side is filled only when its data exists, so with one team missing that side keeps
        // its previous text.
        if (left != null) {
            holder.rankLeft.setText(left.position);
            holder.countWinLeft.setText(left.vd);
            holder.recordConLeft.setText(left.streaks);
            holder.recordTenLeft.setText(left.last_10);
            holder.recordHomeLeft.setText(left.home);
            holder.recordVisitingLeft.setText(left.away);
        }
        if (right != null) {
            holder.rankRight.setText(right.position);
            holder.countWinRight.setText(right.vd);
            holder.recordConRight.setText(right.streaks);
            holder.recordTenRight.setText(right.last_10);
            holder.recordHomeRight.setText(right.home);
            holder.recordVisitingRight.setText(right.away);
        }
    }

    /**
     * Header of the away recent section in basketball. The transfer, win rate, big-ball rate and
     * total views show only when the stored "isShowPrediction" value is 1; any other or absent
     * value hides them. The rates are set only when awayRecentData is non-null.
     */
    public final void bindAwayRecentBasketball(RecentRecordViewHolder holder) {
        // The stored flag is read on every bind, so a change to it shows on the next rebind
        // without any setter call.
        if (SPHelper.getInt(context, "isShowPrediction", 0) == 1) {
            holder.transfer.setText(R.string.game_title_transfer_basketball);
            if (awayRecentData != null) {
                holder.ratioWin.setText(context.getString(R.string.format_winning_rate, awayRecentData.winningRate));
                holder.ratioBig.setText(context.getString(R.string.format_big_ball_rate, awayRecentData.bigBallRate));
            }
            holder.ratioBig.setVisibility(View.VISIBLE);
            holder.total.setVisibility(View.VISIBLE);

        } else {
            holder.ratioWin.setVisibility(View.GONE);
            holder.transfer.setVisibility(View.GONE);
            holder.ratioBig.setVisibility(View.GONE);
            holder.total.setVisibility(View.GONE);
        }
        // In basketball this header carries the home team's name and logo, while the home-recent
        // header carries the away team's; the record rows below bold the same team, so the header
        // and its rows agree.
        holder.name.setText(homeTeamName);
        ImageLoader.loadLogo(context, holder.logo, homeLogoUrl, true);
        // The visiting caption is on the left and the home caption on the right, matching
        // bindHomeEventContent, which writes the away team first.
        holder.left.setText(context.getString(R.string.game_title_visiting));
        holder.right.setText(context.getString(R.string.game_title_home));
        holder.sameTeam.setChecked(awaySameTeam);
        holder.sameGame.setChecked(awaySameGame);
        // Each tap passes the view to the analytics helper and then reports the filter code with
        // the new state; the lambda changes no adapter field, so the stored flags change only when
        // a setter is called.
        holder.sameTeam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(5, isChecked);
            }
        });
        holder.sameGame.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(4, isChecked);
            }
        });
        // An empty list counts as no data just like a null one, and the no-data view replaces the
        // data block.
        if (awayRecentData == null || awayRecentData.list == null || awayRecentData.list.size() == 0) {
            holder.layoutData.setVisibility(View.GONE);
            holder.noData.setVisibility(View.VISIBLE);
        } else {
            holder.layoutData.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);
            // Basketball's summary uses the two-count format, won and lost, with no draws.
            holder.number.setText(context.getString(R.string.format_rank_detail2, awayRecentData.won, awayRecentData.lose));
        }
    }

    /**
     * Home recent header in basketball. Same rules as the away header, with filter codes 3 and 2.
     * The rates are set only when homeRecentData is non-null.
     */
    public final void bindHomeRecentBasketball(RecentRecordViewHolder holder) {
        if (SPHelper.getInt(context, "isShowPrediction", 0) == 1) {
            holder.transfer.setText(R.string.game_title_transfer_basketball);
            if (homeRecentData != null) {
                holder.ratioWin.setText(context.getString(R.string.format_winning_rate, homeRecentData.winningRate));
                holder.ratioBig.setText(context.getString(R.string.format_big_ball_rate, homeRecentData.bigBallRate));
            }
            holder.ratioBig.setVisibility(View.VISIBLE);
            holder.total.setVisibility(View.VISIBLE);
        } else {
            holder.transfer.setVisibility(View.GONE);
            holder.ratioWin.setVisibility(View.GONE);
            holder.ratioBig.setVisibility(View.GONE);
            holder.total.setVisibility(View.GONE);
        }
        // Basketball labels this header with the away team, the reverse of the football home
        // header.
        holder.name.setText(awayTeamName);
        ImageLoader.loadLogo(context, holder.logo, awayLogoUrl, false);
        holder.left.setText(context.getString(R.string.game_title_visiting));
        holder.right.setText(context.getString(R.string.game_title_home));
        holder.sameTeam.setChecked(homeSameTeam);
        holder.sameGame.setChecked(homeSameGame);
        // Codes 3 and 2 correspond to homeSameTeam and homeSameGame, which were copied into these
        // checkboxes just above.
        holder.sameTeam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(3, isChecked);
            }
        });
        holder.sameGame.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(2, isChecked);
            }
        });
        if (homeRecentData == null || homeRecentData.list == null || homeRecentData.list.size() == 0) {
            holder.layoutData.setVisibility(View.GONE);
            holder.noData.setVisibility(View.VISIBLE);
        } else {
            holder.layoutData.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);
            holder.number.setText(context.getString(R.string.format_rank_detail2, homeRecentData.won, homeRecentData.lose));
        }
    }

    /**
     * Football away recent header. Total and big-ball rate are always hidden for football, and
     * only the win rate depends on the prediction flag. The win rate is set only when
     * awayRecentData is non-null.
     */
    public final void bindAwayRecentFootball(RecentRecordViewHolder holder) {
        // Unlike basketball, the prediction branch sets only the football transfer caption and the
        // win rate; ratioBig and total are hidden further down whatever the flag.
        if (SPHelper.getInt(context, "isShowPrediction", 0) == 1) {
            holder.transfer.setText(R.string.game_title_transfer_football);
            if (awayRecentData != null)
                holder.ratioWin.setText(context.getString(R.string.format_winning_rate, awayRecentData.winningRate));
        } else {
            holder.ratioWin.setVisibility(View.GONE);

            holder.transfer.setVisibility(View.GONE);
        }
        holder.total.setVisibility(View.GONE);
        holder.name.setText(awayTeamName);
        ImageLoader.loadLogo(context, holder.logo, awayLogoUrl, false);
        // Football reverses the basketball captions, with home on the left and visiting on the
        // right, matching bindAwayEventContent, which writes the home team first.
        holder.left.setText(context.getString(R.string.game_title_home));
        holder.right.setText(context.getString(R.string.game_title_visiting));
        holder.ratioBig.setVisibility(View.GONE);
        // Removing the listeners before setChecked keeps a recycled holder's previous listener
        // from firing and reporting a filter change the user did not make.
        holder.sameTeam.setOnCheckedChangeListener(null);
        holder.sameGame.setOnCheckedChangeListener(null);
        holder.sameTeam.setChecked(awaySameTeam);
        holder.sameGame.setChecked(awaySameGame);
        holder.sameTeam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(5, isChecked);
            }
        });
        holder.sameGame.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(4, isChecked);
            }
        });
        if (awayRecentData == null || awayRecentData.list == null || awayRecentData.list.size() == 0) {
            holder.layoutData.setVisibility(View.GONE);
            holder.noData.setVisibility(View.VISIBLE);
        } else {
            holder.layoutData.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);
            // Football's summary uses the three-count format, with draws between wins and losses.
            holder.number.setText(context.getString(R.string.format_rank_detail3, awayRecentData.won, awayRecentData.draw, awayRecentData.lose));
        }
    }

    /**
     * Football home recent header: it shows the home team's own name and logo, reports filter
     * codes 3 and 2, and follows the same prediction and visibility rules as the away football
     * header.
     */
    public final void bindHomeRecentFootball(RecentRecordViewHolder holder) {
        if (SPHelper.getInt(context, "isShowPrediction", 0) == 1) {
            holder.transfer.setText(R.string.game_title_transfer_football);
            if (homeRecentData != null)
                holder.ratioWin.setText(context.getString(R.string.format_winning_rate, homeRecentData.winningRate));
        } else {
            holder.ratioWin.setVisibility(View.GONE);

            holder.transfer.setVisibility(View.GONE);
        }
        holder.total.setVisibility(View.GONE);
        holder.name.setText(homeTeamName);
        ImageLoader.loadLogo(context, holder.logo, homeLogoUrl, true);
        holder.left.setText(context.getString(R.string.game_title_home));
        holder.right.setText(context.getString(R.string.game_title_visiting));
        holder.ratioBig.setVisibility(View.GONE);

        holder.sameTeam.setOnCheckedChangeListener(null);
        holder.sameGame.setOnCheckedChangeListener(null);
        holder.sameTeam.setChecked(homeSameTeam);
        holder.sameGame.setChecked(homeSameGame);
        holder.sameTeam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(3, isChecked);
            }
        });
        holder.sameGame.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(2, isChecked);
            }
        });
        if (homeRecentData == null || homeRecentData.list == null || homeRecentData.list.size() == 0) {
            holder.layoutData.setVisibility(View.GONE);
            holder.noData.setVisibility(View.VISIBLE);
        } else {
            holder.layoutData.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);
            holder.number.setText(context.getString(R.string.format_rank_detail3, homeRecentData.won, homeRecentData.draw, homeRecentData.lose));
        }
    }

    /**
     * Basketball head-to-head header, with one checkbox reported as filter code 1. The rates are
     * set only when confrontationData is non-null.
     */
    public final void bindBasketballConfrontation(HistoryConfrontationViewHolder holder) {
        if (SPHelper.getInt(context, "isShowPrediction", 0) == 1) {
            holder.transfer.setText(R.string.game_title_transfer_basketball);
            if (confrontationData != null) {
                holder.ratioWin.setText(context.getString(R.string.format_winning_rate, confrontationData.winningRate));
                holder.ratioBig.setText(context.getString(R.string.format_big_ball_rate, confrontationData.bigBallRate));
            }
            holder.ratioBig.setVisibility(View.VISIBLE);
            holder.total.setVisibility(View.VISIBLE);
        } else {
            holder.transfer.setVisibility(View.GONE);
            holder.ratioWin.setVisibility(View.GONE);
            holder.ratioBig.setVisibility(View.GONE);
            holder.total.setVisibility(View.GONE);
        }
        // The head-to-head header names the home team in both sports.
        holder.name.setText(homeTeamName);
        holder.left.setText(context.getString(R.string.game_title_visiting));
        holder.right.setText(context.getString(R.string.game_title_home));
        holder.cbSameTeam.setChecked(confrontationSameTeam);
        holder.cbSameTeam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(1, isChecked);
            }
        });

        if (confrontationData == null || confrontationData.list == null || confrontationData.list.size() == 0) {
            holder.layoutData.setVisibility(View.GONE);
            holder.noData.setVisibility(View.VISIBLE);
        } else {
            holder.layoutData.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);
            // Two-count summary of won and lost, as in the basketball recent headers.
            holder.number.setText(context.getString(R.string.format_rank_detail2,confrontationData.won, confrontationData.lose));
        }
    }

    /**
     * Football head-to-head header. The win rate is written only in the data branch below, from
     * confrontationData, not inside the prediction check; when the flag is not 1, ratioWin is
     * hidden anyway.
     */
    public final void bindFootballConfrontation(HistoryConfrontationViewHolder holder) {
        // With the flag set, only the transfer caption is written here.
        if (SPHelper.getInt(context, "isShowPrediction", 0) == 1) {
            holder.transfer.setText(R.string.game_title_transfer_football);
        } else {
            holder.ratioWin.setVisibility(View.GONE);
            holder.transfer.setVisibility(View.GONE);
        }
        holder.total.setVisibility(View.GONE);
        holder.name.setText(homeTeamName);
        holder.left.setText(context.getString(R.string.game_title_home));
        holder.right.setText(context.getString(R.string.game_title_visiting));
        holder.ratioBig.setVisibility(View.GONE);
        holder.cbSameTeam.setChecked(confrontationSameTeam);
        holder.cbSameTeam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            if (listener != null) {
                listener.onFilterChanged(1, isChecked);
            }
        });

        if (confrontationData == null || confrontationData.list == null || confrontationData.list.size() == 0) {
            holder.layoutData.setVisibility(View.GONE);
            holder.noData.setVisibility(View.VISIBLE);
        } else {
            holder.layoutData.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);
            holder.number.setText(context.getString(R.string.format_rank_detail3,confrontationData.won, confrontationData.draw,confrontationData.lose));
            holder.ratioWin.setText(context.getString(R.string.format_winning_rate, confrontationData.winningRate));
        }
    }

    /**
     * Binds one basketball record row, since onBindViewHolder sends every basketball record row
     * here. The away team goes on the left, the score reads away-home, and the team named on the
     * section's header is bolded.
     */
    public final void bindHomeEventContent(EventContentViewHolder holder, int position) {
        // With the flag set only total is made visible; transfer's visibility is not changed here.
        if (SPHelper.getInt(context, "isShowPrediction", 0) != 1) {
            holder.transfer.setVisibility(View.GONE);
            holder.total.setVisibility(View.GONE);
        } else
            holder.total.setVisibility(View.VISIBLE);
        // getRecordAt returns null for an index outside the section's list, and the row then keeps
        // its old contents apart from the visibility changes above.
        GameAnalysisRecordData data = getRecordAt(position);
        int itemType = getItemViewType(position);
        if (data != null) {
            // Date and event name share one view, on two lines.
            holder.dateName.setText(data.date + "\n" + data.events);
            holder.left.setText(data.away);
            // Head-to-head and away-recent rows bold the home team's name, and home-recent rows
            // bold the away team's, matching the teams named on the basketball headers. Matching
            // uses equals on data.home and data.away, so the names must be identical.
            switch (itemType) {
                case ITEM_TYPE_AWAY_RECENT_RECORD_DATA:
                case ITEM_TYPE_HISTORY_CONFRONTATION_DATA:

                    if (data.home.equals(homeTeamName)) {
                        holder.right.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.left.setTypeface(Typeface.DEFAULT);
                    } else if (data.away.equals(homeTeamName)) {
                        holder.left.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.right.setTypeface(Typeface.DEFAULT);
                    }
                    break;
                case ITEM_TYPE_HOME_RECENT_RECORD_DATA:

                    if (data.home.equals(awayTeamName)) {
                        holder.right.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.left.setTypeface(Typeface.DEFAULT);
                    } else if (data.away.equals(awayTeamName)) {
                        holder.left.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.right.setTypeface(Typeface.DEFAULT);
                    }
                    break;
            }
            // Example: away 98 and home 102 show as 98-102, in the same away-first order as the
            // team columns.
            holder.score.setText(data.away_score + "-" + data.home_score);
            // status: 1 win, 2 draw, 3 lose
            switch (data.scoreStatus) {
                case 2:
                    holder.score.setBackgroundResource(R.drawable.shape_bg_analysis_score_draw);
                    break;
                case 1:
                    holder.score.setBackgroundResource(R.drawable.shape_bg_analysis_score_win);
                    break;
                case 3:
                    holder.score.setBackgroundResource(R.drawable.shape_bg_analysis_score_lose);
                    break;
            }
            holder.right.setText(data.home);
            // Each cell puts the line name above its result; asiaStatus and bsStatus then pick the
            // colour with the same 1, 2 and 3 codes as scoreStatus, and any other value leaves the
            // colour unchanged.
            holder.transfer.setText(data.asiaName + "\n" + data.asiaResult);
            holder.total.setText(data.bsName + "\n" + data.bsResult);
            switch (data.asiaStatus) {
                case 2:
                    holder.transfer.setTextColor(drawColor);
                    break;
                case 1:
                    holder.transfer.setTextColor(winColor);
                    break;
                case 3:
                    holder.transfer.setTextColor(loseColor);
                    break;
            }
            switch (data.bsStatus) {
                case 2:
                    holder.total.setTextColor(drawColor);
                    break;
                case 1:
                    holder.total.setTextColor(winColor);
                    break;
                case 3:
                    holder.total.setTextColor(loseColor);
                    break;
            }
        }
    }

    /**
     * Binds one football record row: home on the left, the score as home-away, and only the
     * transfer cell; total is hidden whatever the prediction flag.
     */
    public final void bindAwayEventContent(EventContentViewHolder holder, int position) {
        // When the flag is 1, transfer's visibility is left as it is.
        if (SPHelper.getInt(context, "isShowPrediction", 0) != 1)
            holder.transfer.setVisibility(View.GONE);
        holder.total.setVisibility(View.GONE);
        GameAnalysisRecordData data = getRecordAt(position);
        int itemType = getItemViewType(position);
        holder.total.setVisibility(View.GONE);
        if (data != null) {
            holder.left.setText(data.home);
            holder.right.setText(data.away);
            holder.dateName.setText(data.date + "\n" + data.events);
            // Example: home 2 and away 1 show as 2-1, home first, the reverse of the basketball
            // order.
            holder.score.setText(data.home_score + "-" + data.away_score);
            holder.transfer.setText(data.asiaName + "\n" + data.asiaResult);

            // status: 1 win, 2 draw, 3 lose
            switch (data.scoreStatus) {
                case 2:
                    holder.score.setBackgroundResource(R.drawable.shape_bg_analysis_score_draw);
                    break;
                case 1:
                    holder.score.setBackgroundResource(R.drawable.shape_bg_analysis_score_win);
                    break;
                case 3:
                    holder.score.setBackgroundResource(R.drawable.shape_bg_analysis_score_lose);
                    break;
            }
            // Head-to-head and home-recent rows bold the home team and away-recent rows the away
            // team; here data.home sits on the left, so a home match bolds the left column.
            switch (itemType) {
                case ITEM_TYPE_HOME_RECENT_RECORD_DATA:
                case ITEM_TYPE_HISTORY_CONFRONTATION_DATA:
                    if (data.home.equals(homeTeamName)) {
                        holder.left.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.right.setTypeface(Typeface.DEFAULT);
                    } else if (data.away.equals(homeTeamName)) {
                        holder.right.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.left.setTypeface(Typeface.DEFAULT);
                    }
                    break;
                case ITEM_TYPE_AWAY_RECENT_RECORD_DATA:
                    if (data.home.equals(awayTeamName)) {
                        holder.left.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.right.setTypeface(Typeface.DEFAULT);
                    } else if (data.away.equals(awayTeamName)) {
                        holder.right.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.left.setTypeface(Typeface.DEFAULT);
                    }
                    break;
            }
            switch (data.asiaStatus) {
                case 2:
                    holder.transfer.setTextColor(drawColor);
                    break;
                case 1:
                    holder.transfer.setTextColor(winColor);
                    break;
                case 3:
                    holder.transfer.setTextColor(loseColor);
                    break;
            }
        }
    }

    /**
     * The section title appears once, above the home table; bindAwayStandingsTitle hides it.
     */
    public final void bindHomeStandingsTitle(LeagueStandingsTitleViewHolder holder) {
        holder.title.setVisibility(View.VISIBLE);
        ImageLoader.loadLogo(context, holder.logo, homeLogoUrl, true);
        holder.teamName.setText(homeTeamName);
    }

    public final void bindAwayStandingsTitle(LeagueStandingsTitleViewHolder holder) {
        holder.title.setVisibility(View.GONE);
        ImageLoader.loadLogo(context, holder.logo, awayLogoUrl, false);

        holder.teamName.setText(awayTeamName);
    }

    /**
     * Fills one standings row. Indexes 0 to 2 get their row labels from string resources, and any
     * later index keeps the label already in the view.
     */
    public final void bindLeagueStandingContent(LeagueStandingContentViewHolder holder, int position) {
        int type = getItemViewType(position);
        int index = getStandingIndex(position);
        switch (index) {
            case 0:
                holder.all.setText(context.getString(R.string.master));
                break;
            case 1:
                holder.all.setText(context.getString(R.string.main));
                break;
            case 2:
                holder.all.setText(context.getString(R.string.visitor));
                break;
        }
        // onBindViewHolder sends only the two standings data types here, so data is taken from the
        // matching list.
        FootballScoreTableData data = null;
        switch (type) {
            case ITEM_TYPE_HOME_STANDINGS_DATA:
                // index comes from getStandingIndex and stays within the list, because
                // getItemViewType bounds each table by its size.
                data = footballScoreTable.home.get(index);
                break;
            case ITEM_TYPE_AWAY_STANDINGS_DATA:
                data = footballScoreTable.away.get(index);
                break;
        }
        if (data != null) {
            // The numbers are shown with String.valueOf, with no formatting or rounding.
            holder.game.setText(String.valueOf(data.played));
            holder.victory.setText(String.valueOf(data.won));
            holder.draw.setText(String.valueOf(data.drawn));
            holder.defeat.setText(String.valueOf(data.lost));
            holder.get.setText(String.valueOf(data.goals));
            holder.lose.setText(String.valueOf(data.against));
            holder.score.setText(String.valueOf(data.pts));
            holder.rank.setText(String.valueOf(data.position));
            holder.ratio.setText(String.valueOf(data.wonAvg));
        }
    }

    // the divider starts past the title row of the section the record belongs to
    public GameAnalysisRecordData getRecordAt(int position) {
        int type = getItemViewType(position);
        // index stays -1 for any type other than the three record types, which ends in null.
        int index = -1;
        switch (type) {
            case ITEM_TYPE_HISTORY_CONFRONTATION_DATA:
                // Football divider: 1 for the head-to-head header, plus each standings title and
                // its rows. Example: 3 home and 3 away standings rows give 1 + 4 + 4 = 9, so
                // position 9 is record 0.
                if (football) {
                    int divider = 1;
                    if (footballScoreTable != null) {
                        if (footballScoreTable.home != null)
                            divider += footballScoreTable.home.size() + 1;
                        if (footballScoreTable.away != null)
                            divider += footballScoreTable.away.size() + 1;
                    }
                    index = position - divider;
                } else {
                    // The basketball divider starts at 1 for the header alone, or at 3 when the
                    // two overview rows come first, and then skips the average section's title and
                    // rows.
                    int divider = basketballProfile == null || basketballProfile.home == null && basketballProfile.away == null ? 1 : 3;
                    if (scoreComparisons != null)
                        divider += scoreComparisons.size() + 1;
                    index = position - divider;
                }
                // confrontationData and its list are non-null here, because getItemViewType
                // returns this type only when both exist.
                if (index >= 0 && index < confrontationData.list.size())
                    return confrontationData.list.get(index);
                break;
            case ITEM_TYPE_HOME_RECENT_RECORD_DATA:
                if (football) {
                    int divider = 1;
                    if (footballScoreTable != null) {
                        if (footballScoreTable.home != null)
                            divider += footballScoreTable.home.size() + 1;
                        if (footballScoreTable.away != null)
                            divider += footballScoreTable.away.size() + 1;
                    }
                    // A missing head-to-head list still leaves its header row, so divider moves by
                    // one in that case.
                    if (confrontationData != null && confrontationData.list != null)
                        divider += confrontationData.list.size() + 1;
                    else
                        divider++;
                    index = position - divider;
                } else {
                    int divider = basketballProfile == null || basketballProfile.home == null && basketballProfile.away == null ? 1 : 3;
                    if (scoreComparisons != null)
                        divider += scoreComparisons.size() + 1;
                    if (confrontationData != null && confrontationData.list != null)
                        divider += confrontationData.list.size() + 1;
                    else
                        divider++;
                    index = position - divider;
                }
                if (index >= 0 && index < homeRecentData.list.size())
                    return homeRecentData.list.get(index);
                break;
            case ITEM_TYPE_AWAY_RECENT_RECORD_DATA:
                if (football) {
                    int divider = 1;
                    if (footballScoreTable != null) {
                        if (footballScoreTable.home != null)
                            divider += footballScoreTable.home.size() + 1;
                        if (footballScoreTable.away != null)
                            divider += footballScoreTable.away.size() + 1;
                    }
                    if (confrontationData != null && confrontationData.list != null)
                        divider += confrontationData.list.size() + 1;
                    else
                        divider++;
                    // The away records start after the home-recent header and rows, which are
                    // counted the same way as the head-to-head ones.
                    if (homeRecentData != null && homeRecentData.list != null)
                        divider += homeRecentData.list.size() + 1;
                    else
                        divider++;
                    index = position - divider;
                } else {
                    int divider = basketballProfile == null || basketballProfile.home == null && basketballProfile.away == null ? 1 : 3;
                    if (scoreComparisons != null)
                        divider += scoreComparisons.size() + 1;
                    if (confrontationData != null && confrontationData.list != null)
                        divider += confrontationData.list.size() + 1;
                    else
                        divider++;
                    if (homeRecentData != null && homeRecentData.list != null)
                        divider += homeRecentData.list.size() + 1;
                    else
                        divider++;
                    index = position - divider;
                }
                // This check is what limits the away section: getItemViewType gives the away data
                // type to every position after its header, and an index past the list yields null.
                if (index >= 0 && index < awayRecentData.list.size())
                    return awayRecentData.list.get(index);
                break;
        }
        return null;
    }

    // index of the row within the home or away standings table
    public final int getStandingIndex(int position) {
        // Home rows follow the home title at position 0, so position 1 is index 0.
        if (getItemViewType(position) == ITEM_TYPE_HOME_STANDINGS_DATA)
            return position - 1;
        // Away rows come after the home title, the home rows and the away title. Example: 3 home
        // rows put the away title at 4, and position 5 gives 5 - 1 - 1 - 3 = 0. This path reads
        // footballScoreTable.home.size(), so it requires the home list to be non-null.
        return position - 1 - 1 - footballScoreTable.home.size();
    }

    /**
     * Holder for one history record row. ButterKnife.bind in the constructor fills the fields
     * through the matching binding class, so they cannot be private.
     */
    public class EventContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_analysis_record_date_name)
        public TextView dateName;
        @BindView(R.id.tv_item_analysis_record_home)
        public TextView left;
        @BindView(R.id.tv_item_analysis_record_score)
        public TextView score;
        @BindView(R.id.tv_item_analysis_record_visiting)
        public TextView right;
        @BindView(R.id.tv_item_analysis_record_transfer)
        public TextView transfer;
        @BindView(R.id.tv_item_analysis_record_total)
        public TextView total;

        public EventContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header fields shared by the head-to-head and recent-record headers; both subclasses get them
     * through this constructor.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_analysis_title_transfer)
        public TextView transfer;
        @BindView(R.id.tv_analysis_title_total)
        public TextView total;
        @BindView(R.id.tv_analysis_title_home)
        public TextView left;
        @BindView(R.id.tv_analysis_title_visiting)
        public TextView right;
        @BindView(R.id.tv_analysis_title_number)
        public TextView number;
        @BindView(R.id.tv_analysis_title_ratio_win)
        public TextView ratioWin;
        @BindView(R.id.tv_analysis_title_ratio_big)
        public TextView ratioBig;
        @BindView(R.id.cl_analysis_title_data)
        public ConstraintLayout layoutData;
        @BindView(R.id.tv_analysis_no_data)
        public TextView noData;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class RecentRecordViewHolder extends TitleViewHolder {
        @BindView(R.id.iv_analysis_record_team_logo)
        public ImageView logo;
        @BindView(R.id.tv_analysis_record_recent_title)
        public TextView title;
        @BindView(R.id.tv_analysis_record_recent_name)
        public TextView name;
        @BindView(R.id.cb_analysis_record_recent_chose_same_team)
        public CheckBox sameTeam;
        @BindView(R.id.cb_analysis_record_recent_chose_same_game)
        public CheckBox sameGame;

        public RecentRecordViewHolder(@NonNull View itemView) {
            // No bind call is needed here: the TitleViewHolder constructor binds with this
            // object's runtime class, so ButterKnife picks this holder's binding, which binds the
            // inherited header fields through its superclass first.
            super(itemView);
        }
    }

    public class HistoryConfrontationViewHolder extends TitleViewHolder {
        @BindView(R.id.tv_analysis_history_confrontation_name)
        public TextView name;
        @BindView(R.id.cb_analysis_history_confrontation_chose)
        public CheckBox cbSameTeam;

        public HistoryConfrontationViewHolder(@NonNull View itemView) {
            // Bound entirely by the superclass constructor, for the same reason as
            // RecentRecordViewHolder.
            super(itemView);
        }
    }

    /**
     * Serves both standings title rows; the home binder shows title and the away binder hides it.
     */
    public class LeagueStandingsTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_analysis_league_standings_title)
        public TextView title;
        @BindView(R.id.iv_analysis_league_standing_logo)
        public ImageView logo;
        @BindView(R.id.tv_analysis_league_standings_team)
        public TextView teamName;

        public LeagueStandingsTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One standings row; the ten cells take the played, won, drawn, lost, goals, against, points,
     * position and won-average values, plus the row label.
     */
    public class LeagueStandingContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_league_standings_all)
        public TextView all;
        @BindView(R.id.tv_item_league_standings_game)
        public TextView game;
        @BindView(R.id.tv_item_league_standings_victory)
        public TextView victory;
        @BindView(R.id.tv_item_league_standings_draw)
        public TextView draw;
        @BindView(R.id.tv_item_league_standings_defeat)
        public TextView defeat;
        @BindView(R.id.tv_item_league_standings_get)
        public TextView get;
        @BindView(R.id.tv_item_league_standings_lose)
        public TextView lose;
        @BindView(R.id.tv_item_league_standings_score)
        public TextView score;
        @BindView(R.id.tv_item_league_standings_rank)
        public TextView rank;
        @BindView(R.id.tv_item_league_standings_ratio)
        public TextView ratio;

        public LeagueStandingContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by the overview title and the average-score title rows; their binders set the title
     * text and put the away logo on the left and the home logo on the right.
     */
    public class TeamTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_analysis_head_title)
        public TextView title;
        @BindView(R.id.iv_analysis_head_left)
        public ImageView left;
        @BindView(R.id.iv_analysis_head_right)
        public ImageView right;

        public TeamTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Left fields take the away profile and right fields the home profile, as bindOverview fills
     * them.
     */
    public class OverViewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_analysis_overview_rank_left)
        public TextView rankLeft;
        @BindView(R.id.tv_analysis_overview_rank_right)
        public TextView rankRight;
        @BindView(R.id.tv_analysis_overview_count_win_ratio_left)
        public TextView countWinLeft;
        @BindView(R.id.tv_analysis_overview_count_win_ratio_right)
        public TextView countWinRight;
        @BindView(R.id.tv_analysis_overview_record_continuous_left)
        public TextView recordConLeft;
        @BindView(R.id.tv_analysis_overview_record_continuous_right)
        public TextView recordConRight;
        @BindView(R.id.tv_analysis_overview_record_ten_left)
        public TextView recordTenLeft;
        @BindView(R.id.tv_analysis_overview_record_ten_right)
        public TextView recordTenRight;
        @BindView(R.id.tv_analysis_overview_record_home_left)
        public TextView recordHomeLeft;
        @BindView(R.id.tv_analysis_overview_record_home_right)
        public TextView recordHomeRight;
        @BindView(R.id.tv_analysis_overview_record_visiting_left)
        public TextView recordVisitingLeft;
        @BindView(R.id.tv_analysis_overview_record_visiting_right)
        public TextView recordVisitingRight;

        public OverViewViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * left and right hold the away and home values, and the two bars show each one as a share of
     * their sum.
     */
    public class AverageScoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_basketball_statistics_team_statistics_left_value)
        public TextView left;
        @BindView(R.id.item_basketball_statistics_team_statistics_right_value)
        public TextView right;
        @BindView(R.id.item_basketball_statistics_team_statistics_category)
        public TextView category;
        @BindView(R.id.item_basketball_statistics_team_statistics_left_progress)
        public ProgressBar leftBar;
        @BindView(R.id.item_basketball_statistics_team_statistics_right_progress)
        public ProgressBar rightBar;

        public AverageScoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // code: 1 confrontation same team, 2/3 home recent same game/team, 4/5 away recent same game/team
    public interface FilterListener {
        void onFilterChanged(int code, boolean chose);
    }
}
