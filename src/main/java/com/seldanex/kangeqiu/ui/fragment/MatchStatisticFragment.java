/*
 * Shows a basketball match's statistics: a battle info header with teams, logos and scores, a
 * RecyclerView of team statistics with header and footer views, and an optional ad. init builds
 * the adapter, header and footer, reads the Match from the arguments and passes its id and status
 * to MatchStatisticPresenter. The MatchStatisticView methods showStatistics, showStatisticsList
 * and updateScore then fill the header, list and footer. matchStatus decides whether scores are
 * shown, and the Ad stored as the ad image's tag links showAd to the click handler.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DateHelper;
import com.renleria.base.helper.DeviceHelper;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.MatchScore;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.AdPopupWindow;
import com.seldanex.kangeqiu.widget.BasketballStatisticFooterView;
import com.seldanex.kangeqiu.widget.BasketballStatisticHeaderView;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.module.adapter.BasketballStatisticAdapter;
import app.core.main.base.BaseMvpFragment2;
import app.core.module.mvp.contract.MatchStatisticView;
import app.core.module.mvp.presenter.MatchStatisticPresenter;
import app.common.image.util.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MatchStatisticFragment extends BaseMvpFragment2<MatchStatisticPresenter> implements MatchStatisticView, OnRefreshListener {

    @BindView(R.id.tv_score_detail)
    public TextView mScoreDetail;
    @BindView(R.id.tv_score_left)
    public TextView mScoreLeft;
    @BindView(R.id.tv_score_right)
    public TextView mScoreRight;
    @BindView(R.id.tv_name_left)
    public TextView mLeftName;
    @BindView(R.id.tv_name_right)
    public TextView mRightName;
    @BindView(R.id.iv_logo_left)
    public ImageView mLeftLogo;
    @BindView(R.id.iv_logo_right)
    public ImageView mRightLogo;
    @BindView(R.id.tv_game_title)
    public TextView mTitle;
    @BindView(R.id.tv_game_status)
    public TextView mStatusInfo;
    @BindView(R.id.id_fragment_match_statistic_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.iv_ad_img)
    public ImageView mAdImg;
    @BindView(R.id.id_ad_root)
    public View mAdView;
    @BindView(R.id.layout_battle_info)
    public View mBattleInfoLayout;

    @BindView(R.id.basketball_statistic)
    public RecyclerView mStatisticsList;

    /**
     * Created in init before the header and footer, which are attached to it.
     */
    public BasketballStatisticAdapter adapter;

    public BasketballStatisticHeaderView headerView;
    public BasketballStatisticFooterView footerView;

    /**
     * Copied from the Match in init; the values 1 and 11 enable the score display in
     * showBattleInfo and updateScore.
     */
    public int matchStatus;

    @Override
    public int getLayout() {
        return R.layout.fragment_match_statistic;
    }

    /**
     * The host must be a GameVideoPlayActivity, which owns the loading indicator.
     */
    @Override
    public void showLoading() {
        ((GameVideoPlayActivity)mActivity).showContentLoading();
    }

    public static MatchStatisticFragment newInstance(Match match) {
        MatchStatisticFragment matchStatisticFragment = new MatchStatisticFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", match);
        matchStatisticFragment.setArguments(bundle);
        return matchStatisticFragment;
    }

    @Override
    public void init() {

        adapter = new BasketballStatisticAdapter(mActivity);

        // Header and footer are created here because the argument block below already writes logos
        // into them, and both need adapter to exist.
        initHeaderView();
        initFooterView();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mStatisticsList.setLayoutManager(layoutManager);
        mStatisticsList.setAdapter(adapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Match match = arguments.getParcelable("data");
            // matchStatus must be set before showBattleInfo, which reads the field rather than the
            // match.
            matchStatus = match.getStatus();
            presenter.setMatchId(match.getMid());
            presenter.setMatchStatus(matchStatus);
            showBattleInfo(match);
            // The header gets the home logo, then the away logo; the footer gets the home name and
            // logo, then the away name and logo.
            headerView.setLogo(match.getHomeTeam().getLogo(), match.getAwayTeam().getLogo());
            footerView.setLogoName(match.getHomeTeam().getName(), match.getHomeTeam().getLogo(), match.getAwayTeam().getName(), match.getAwayTeam().getLogo());
        }
        mStatisticsList.setNestedScrollingEnabled(true);
        mRefresh.setEnableRefresh(true);
        // Only pull-down refresh is allowed; load-more is turned off.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void hideLoading() {
        ((GameVideoPlayActivity)mActivity).hideContentLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull only marks the presenter user-visible; the null check covers a pull that comes
        // before injection.
        if (presenter != null) {
            presenter.setUserVisible(true);
        }
    }

    /**
     * Builds a full-width, content-high header and registers it with adapter, which must already
     * exist.
     */
    public final void initHeaderView() {
        headerView = new BasketballStatisticHeaderView(mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        adapter.addHeaderView(headerView);
    }

    public final void initFooterView() {
        footerView = new BasketballStatisticFooterView(mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        adapter.addFooterView(footerView);
    }

    @Override
    public void finishLoadMore() {
        // Ends the pull-down refresh started through onRefresh.
        mRefresh.finishRefresh();
    }

    @Override
    public void injectDependencies() {
        getFragmentComponent().inject(this);
    }

    @SensorsDataInstrumented
    @OnClick({R.id.id_ad_close, R.id.iv_ad_img})
    public void onClick(View view) {
        // The click is reported to analytics before any handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.id_ad_close:
                mAdView.setVisibility(View.GONE);
                break;
            case R.id.iv_ad_img:
                // The tag is the Ad that showAd stored; a click before any ad was shown does
                // nothing.
                if (view.getTag() != null) {
                    Ad ad = (Ad)view.getTag();
                    // Ads with customAdData also report the click to it, then still open by target
                    // below.
                    if (ad.customAdData != null) {
                        ad.customAdData.adClick(mActivity);
                    }

                    // 0: 应用内网页打开, 2: 弹窗展示图片, 其他: DeviceHelper打开
                    if (ad.target == 0) {
                        WebViewActivity.openUrl(mActivity, ad.url);
                    } else if (ad.target == 2) {
                        AdPopupWindow.Builder builder = new AdPopupWindow.Builder(mActivity);
                        // The popup shows pop_img, not img, with a save-to-album button text.
                        builder.setSaveText("保存到相册");
                        builder.setImageUrl(ad.pop_img);
                        builder.build().showAtCenter(view);
                    } else {
                        DeviceHelper.startToWebView(mActivity, ad.url);
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // setResumed follows the lifecycle, after super in both directions.
        presenter.setResumed(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setResumed(true);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // presenter can be null when the hint comes before injectDependencies; it is told before
        // super runs.
        if (presenter != null) {
            presenter.setUserVisible(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showStatistics(BasketballStatistics basketballStatistics) {
        // The header takes the score and the bpsbp data; the footer takes bps.
        headerView.setData(basketballStatistics.getScore());
        headerView.setMvpData(basketballStatistics.getBpsbp());
        List<BasketballStatistics.BtsBean> btsBeanList = basketballStatistics.getBts();
        // With a null or empty team list the team container stays as it was and the adapter keeps
        // its previous rows.
        if (btsBeanList != null && btsBeanList.size() > 0) {
            headerView.showTeamContainer();
            adapter.setNewData(btsBeanList);
        }

        footerView.setData(basketballStatistics.getBps());
    }

    @Override
    public void showStatisticsList() {
        // Only GONE is switched to VISIBLE; an INVISIBLE list stays hidden.
        if (mStatisticsList.getVisibility() == View.GONE) {
            mStatisticsList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void updateScore(MatchScore matchScoreInfo) {
        if (mBattleInfoLayout == null) {
            //UnAttached
            return;
        }
        // Scores update only for status 1 or 11; for any other status the call has no effect, even
        // when showBattleInfo showed the layout because of highlights.
        if (matchStatus == 1 || matchStatus == 11) {
            mScoreLeft.setTextColor(ContextCompat.getColor(mActivity, R.color.color_009AFF));
            mScoreRight.setTextColor(ContextCompat.getColor(mActivity, R.color.color_009AFF));
            // The left side holds the visiting score and the right side the home score, matching
            // the names set in showBattleInfo.
            mScoreLeft.setText(String.valueOf(matchScoreInfo.visiting_score));
            mScoreRight.setText(String.valueOf(matchScoreInfo.home_score));
            // Status info and time are passed as the two arguments of format_two_string.
            mStatusInfo.setText(mActivity.getString(R.string.format_two_string, matchScoreInfo.match_status_info, matchScoreInfo.time));
        }
    }

    public final void showBattleInfo(Match match) {
        if (mBattleInfoLayout == null) {
            //UnAttached
            return;
        }
        // The layout is shown for status 1 or 11, or when the match has highlights flagged as 1;
        // otherwise it keeps the visibility it already had.
        if (matchStatus == 1 || matchStatus == 11 || match.isHighlights() == 1) {
            mBattleInfoLayout.setVisibility(View.VISIBLE);
            // The timestamp is in seconds, and the 1000L literal makes the product long, so
            // 2,000,000,000 s becomes 2,000,000,000,000 ms without passing the int limit. An empty
            // event name is left out, and the stage follows the event name with no space: event A
            // and stage B give the date, a space, then AB.
            String headerTitle = DateHelper.dateFormat(match.getMatchTimestamp() * 1000L, "MM月dd日 HH:mm") + " " + (TextUtils.isEmpty(match.getEventName()) ? "" : match.getEventName()) + match.getStage();
            mTitle.setText(headerTitle);
            mLeftName.setText(match.getAwayTeam().getName());
            mRightName.setText(match.getHomeTeam().getName());
            // The away team goes on the left and the home team on the right; the last argument
            // differs between the two logos.
            ImageLoader.loadLogo(mActivity, mLeftLogo, match.getAwayTeam().getLogo(), false);
            ImageLoader.loadLogo(mActivity, mRightLogo, match.getHomeTeam().getLogo(), true);
            mScoreLeft.setTextColor(ContextCompat.getColor(mActivity, R.color.color_009AFF));
            mScoreRight.setTextColor(ContextCompat.getColor(mActivity, R.color.color_009AFF));
            mScoreLeft.setText(String.valueOf(match.getAwayTeam().getScore()));
            mScoreRight.setText(String.valueOf(match.getHomeTeam().getScore()));
            mStatusInfo.setText(mActivity.getString(R.string.format_two_string, match.getMatchStatusInfo(), match.getTime()));
        }
    }

    /**
     * A null ad hides the whole ad area; otherwise the image loads with Glide and the Ad is kept
     * as the view's tag for onClick.
     */
    public void showAd(Ad ad) {
        if (mAdImg == null) {
            //UnAttached
            return;
        }
        if (ad != null) {
            mAdView.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(ad.img).into(mAdImg);
            mAdImg.setTag(ad);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }
}
