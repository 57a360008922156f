/*
 * Header view for a basketball match statistics screen that inflates its own layout holding a team
 * score view, both team logos and a list that compares the leading away and home player in each
 * category. Construction inflates and binds the views, and callers then fill each part separately:
 * setData and setLogo for the team score, showTeamContainer for the team block, and setMvpData,
 * which builds the list adapter on first use. Each list row shows both players' avatars, shirt
 * numbers, names and scores, with a bar whose height shows each player's share of the two scores.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.base.decoration.SpaceItemDecoration;
import app.common.image.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BasketballStatisticHeaderView extends LinearLayout {
    public Context context;
    public LayoutInflater layoutInflater;

    @BindView(R.id.basketball_statistic_header_team_statistic_visiting_logo)
    public ImageView mVisitingLogo;
    @BindView(R.id.basketball_statistic_header_team_score_view)
    public BasketballStatisticTeamScoreView mTeamScoreView;
    @BindView(R.id.basketball_statistic_header_team_statistic_home_logo)
    public ImageView mHomeLogo;
    @BindView(R.id.basketball_statistic_team_container)
    public LinearLayout mTeamContainer;

    @BindView(R.id.basketball_statistic_mvp_container)
    public LinearLayout mMvpContainer;
    @BindView(R.id.basketball_statistic_mvp)
    public RecyclerView mMvpList;

    public BasketballStatisticHeaderView(Context context) {
        super(context);
        init(context);
    }

    public BasketballStatisticHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasketballStatisticHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.basketball_statistic_header_view, this));
    }

    /**
     * Nothing in this class hides the team container, so once shown it stays visible.
     */
    public void showTeamContainer() {
        mTeamContainer.setVisibility(VISIBLE);
    }

    /**
     * The score view is shown and filled only when data with an away part arrives; null data
     * leaves it unchanged.
     */
    public void setData(BasketballStatistics.ScoreBean data) {
        if (data != null && data.getAway() != null) {
            mTeamScoreView.setVisibility(VISIBLE);
            mTeamScoreView.setData(data);
        }
    }

    public void setLogo(String homeLogo, String visitingLogo) {
        mTeamScoreView.setLogo(homeLogo, visitingLogo);
        ImageLoader.loadTeamLogo(context, mVisitingLogo, visitingLogo, false);
        ImageLoader.loadTeamLogo(context, mHomeLogo, homeLogo, true);
    }


    /**
     * A null or empty list returns without hiding the container or clearing earlier rows. The
     * adapter, its layout manager and its divider are created once, on the first non-empty list,
     * so the decoration is never added twice.
     */
    public void setMvpData(List<BasketballStatistics.BpsbpBean> mvpData) {
        if (mvpData != null && mvpData.size() > 0) {
            mMvpContainer.setVisibility(VISIBLE);
            if (mvpAdapter == null) initMvpList();
            mvpAdapter.setList(mvpData);
        }
    }

    public MvpAdapter mvpAdapter;

    public final void initMvpList() {
        mvpAdapter = new MvpAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mMvpList.setLayoutManager(layoutManager);
        mMvpList.setAdapter(mvpAdapter);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(context, UIHelper.dp2px(context, 0.5f), RecyclerView.VERTICAL);
        mMvpList.addItemDecoration(itemDecoration);
    }

    /**
     * Declared as an inner class so its rows can use the enclosing view's context for Glide loads
     * and dp conversion.
     */
    public class MvpAdapter extends BaseQuickAdapter<BasketballStatistics.BpsbpBean, BaseViewHolder> {
        public MvpAdapter() {
            super(R.layout.basketball_statistic_mvp_view);
        }

        @Override
        public void convert(BaseViewHolder helper, BasketballStatistics.BpsbpBean bean) {
            // A row with no bean or with a missing side is left unbound, so a recycled holder
            // keeps the content from its previous binding.
            if (bean == null) return;

            BasketballStatistics.BpsbpBean.MvpData homeData = bean.getHome();
            BasketballStatistics.BpsbpBean.MvpData awayData = bean.getAway();

            if (homeData == null || awayData == null) return;

            // Scores arrive as strings and must parse as integers; otherwise Integer.valueOf
            // throws NumberFormatException and the row fails to bind.
            int homeScore = Integer.valueOf(homeData.getScore());
            int awayScore = Integer.valueOf(awayData.getScore());
            // The sum is made a float so that the later division keeps its fraction before the
            // cast back to int.
            float totalScore = (homeScore + awayScore) * 1.0F;
            // Height of the tallest bar, reached by a player who holds the whole combined score.
            int MAX_HEIGHT = UIHelper.dp2px(context, 50f);


            helper.setText(R.id.basketball_statistic_mvp_item_category, bean.getType());

            String visitingLogo = awayData.getLogo();
            ImageView visitingLogoView = helper.getView(R.id.basketball_statistic_mvp_item_visiting_player_avatar);
            // An empty avatar URL shows the away default drawable instead of starting a Glide
            // load.
            if (TextUtils.isEmpty(visitingLogo)) {
                visitingLogoView.setImageResource(R.mipmap.drawable_icon_basketball_away_default);
            } else {
                Glide.with(context).load(visitingLogo).apply(ImageLoader.avatarOptions()).into(visitingLogoView);
            }
            helper.setText(R.id.basketball_statistic_mvp_item_visiting_player_num, awayData.getShirt_number());
            helper.setText(R.id.basketball_statistic_mvp_item_visiting_player_name, awayData.getName_zh());
            helper.setText(R.id.basketball_statistic_mvp_item_visiting_player_score, awayData.getScore());
            TextView visitingDiagram = helper.getView(R.id.basketball_statistic_mvp_item_visiting_player_score_diagram);
            // bar height is proportional to the player's share of both scores
            int height = (int) (MAX_HEIGHT * awayScore / totalScore);
            // Example: with MAX_HEIGHT at 150 px, an away score of 30 and a home score of 20 give
            // 150 * 30 / 50.0 = 90 px here and 60 px for home. If both scores are 0, the division
            // gives NaN and the cast turns it into a 0 px bar.
            visitingDiagram.setHeight(height);

            String homeLogo = homeData.getLogo();
            ImageView homeLogoView = helper.getView(R.id.basketball_statistic_mvp_item_home_player_avatar);
            if (TextUtils.isEmpty(homeLogo)) {
                homeLogoView.setImageResource(R.mipmap.drawable_icon_basketball_home_default);
            } else {
                Glide.with(context).load(homeLogo).apply(ImageLoader.avatarOptions()).into(homeLogoView);
            }
            helper.setText(R.id.basketball_statistic_mvp_item_home_player_num, homeData.getShirt_number());
            helper.setText(R.id.basketball_statistic_mvp_item_home_player_name, homeData.getName_zh());
            helper.setText(R.id.basketball_statistic_mvp_item_home_player_score, homeData.getScore());
            TextView homeDiagram = helper.getView(R.id.basketball_statistic_mvp_item_home_player_score_diagram);
            // The same share calculation for the home player, so the two heights add up to
            // MAX_HEIGHT apart from truncation.
            int height2 = (int) (MAX_HEIGHT * homeScore / totalScore);
            homeDiagram.setHeight(height2);
        }
    }

}
