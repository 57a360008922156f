/*
 * Shows a football match's team tab inside a pull-to-refresh container: the formation of both
 * sides, home and visiting substitute and injury lists, and an optional ad banner. newInstance
 * stores the match id and the team names and logos as arguments. init reads them back, gives the
 * id to the presenter and fills the team headers, so bindPresenter must already have injected the
 * presenter. The presenter calls back through the MatchTeamView methods to show the line-up,
 * attach list adapters, show an empty or network-error panel, and end a refresh. Visibility
 * changes and pulls to refresh both go to presenter.loadData.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DeviceHelper;
import com.seldanex.kangeqiu.adapter.MatchInjuryAdapter;
import com.seldanex.kangeqiu.adapter.MatchSubstituteAdapter;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.LineUpBean;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.AdPopupWindow;
import com.seldanex.kangeqiu.widget.CustomRedrawHeightListView;
import com.seldanex.kangeqiu.widget.FootballBattleArrayView;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.base.BaseMvpFragment2;
import app.common.core.mvp.presenter.MatchTeamPresenter;
import app.common.core.mvp.contract.MatchTeamView;
import app.common.image.util.ImageLoader;
import app.common.core.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MatchTeamFragment extends BaseMvpFragment2<MatchTeamPresenter> implements MatchTeamView, OnRefreshListener {

    /**
     * Root of the ad banner; it is hidden when there is no ad or when the close button is tapped,
     * while mAdImg inside it shows the image.
     */
    @BindView(R.id.id_ad_root)
    public View mAdView;
    @BindView(R.id.iv_ad_img)
    public ImageView mAdImg;
    /**
     * showView and noneView are always switched as a pair: either the content is shown and the
     * panel hidden, or the reverse.
     */
    @BindView(R.id.sl_match_show)
    public LinearLayout showView;
    @BindView(R.id.ll_match_none)
    public LinearLayout noneView;
    @BindView(R.id.football_battle_array)
    public FootballBattleArrayView battleArrayView;
    @BindView(R.id.iv_match_substitute_logo_home)
    public ImageView substituteLogoHome;
    @BindView(R.id.tv_match_substitute_name_home)
    public TextView substituteNameHome;
    @BindView(R.id.iv_match_substitute_logo_visiting)
    public ImageView substituteLogoVisiting;
    @BindView(R.id.tv_match_substitute_name_visiting)
    public TextView substituteNameVisiting;
    @BindView(R.id.lv_match_substitute_home)
    public CustomRedrawHeightListView substituteListHome;
    @BindView(R.id.lv_match_substitute_visiting)
    public CustomRedrawHeightListView substituteListVisiting;
    @BindView(R.id.iv_match_injury_logo_home)
    public ImageView injuryLogoHome;
    @BindView(R.id.tv_match_injury_name_home)
    public TextView injuryNameHome;
    @BindView(R.id.iv_match_injury_logo_visiting)
    public ImageView injuryLogoVisiting;
    @BindView(R.id.tv_match_injury_name_visiting)
    public TextView injuryNameVisiting;
    /**
     * mImgNone and mTvNone fill the none panel; showNetworkError sets the image and clears the
     * text, while showEmptyState sets only the text.
     */
    @BindView(R.id.img_none)
    public ImageView mImgNone;
    @BindView(R.id.tv_none)
    public TextView mTvNone;
    @BindView(R.id.lv_match_injury_home)
    public CustomRedrawHeightListView injuryListHome;
    @BindView(R.id.lv_match_injury_visiting)
    public CustomRedrawHeightListView injuryListVisiting;

    @BindView(R.id.id_fragment_match_team_refresh)
    public SmartRefreshLayout mRefresh;

    /**
     * The argument keys here must match the ones init reads back; for example newInstance(42, ...)
     * stores 42 under matchId, and getInt in init would give 0 if the key were absent.
     */
    public static MatchTeamFragment newInstance(int matchId, String matchHomeLogo, String matchVisitingLogo, String matchHomeName, String matchVisitingName) {
        Bundle args = new Bundle();
        MatchTeamFragment fragment = new MatchTeamFragment();
        args.putInt("matchId", matchId);
        args.putString("matchHomeName", matchHomeName);
        args.putString("matchHomeLogo", matchHomeLogo);
        args.putString("matchVisitingName", matchVisitingName);
        args.putString("matchVisitingLogo", matchVisitingLogo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showEmptyState() {
        showView.setVisibility(View.GONE);
        noneView.setVisibility(View.VISIBLE);
        mTvNone.setText(R.string.team_not_data);
    }

    @Override
    public void bindPresenter() {
        // presenter stays null until this runs, which is why setUserVisibleHint and onRefresh
        // check it before calling loadData.
        getFragmentComponent().inject(this);
    }

    /**
     * The content area is shown even without a line-up. Only the formation view is hidden when
     * lineUp, its home side or the home formation is missing. A missing away side stays empty.
     */
    @Override
    public void showLineUp(LineUpBean lineUp) {
        // Showing the content first replaces any empty or error panel left by an earlier call.
        showView.setVisibility(View.VISIBLE);
        noneView.setVisibility(View.GONE);
        if (lineUp == null || lineUp.home == null || TextUtils.isEmpty(lineUp.home.formation)) {
            battleArrayView.setVisibility(View.GONE);
        } else {
            battleArrayView.setVisibility(View.VISIBLE);
            battleArrayView.setFormationConfirmed(lineUp.confirmed);
            battleArrayView.setFormationHome(lineUp.home.formation);
            battleArrayView.setBattleArrayHomeBeans(lineUp.home.position);
            battleArrayView.setFormationVisiting(lineUp.away != null ? lineUp.away.formation : null);
            battleArrayView.setBattleArrayVisitingBeans(lineUp.away != null ? lineUp.away.position : null);
        }
    }

    @Override
    public int getLayout() {
        // The inflated layout must contain every id the view binding looks up, or binding throws.
        return R.layout.fragment_match_team;
    }

    @Override
    public void setSubstituteAdapters(MatchSubstituteAdapter substituteAdapterHome, MatchSubstituteAdapter substituteAdapterVisiting) {
        substituteListHome.setFocusable(false);
        substituteListVisiting.setFocusable(false);
        substituteListHome.setAdapter(substituteAdapterHome);
        substituteListVisiting.setAdapter(substituteAdapterVisiting);
    }

    @Override
    public void showNetworkError() {
        showView.setVisibility(View.GONE);
        noneView.setVisibility(View.VISIBLE);
        // If a connection is available, the failure shows the network error image; with no
        // connection, for example in airplane mode, it shows ic_not_network.
        mImgNone.setImageResource(NetworkUtils.isNetworkAvailable(mActivity) ? R.mipmap.ic_network_error : R.mipmap.ic_not_network);
        // Clears any message left by showEmptyState, so only the image explains the failure.
        mTvNone.setText(null);
    }

    @Override
    public void setInjuryAdapters(MatchInjuryAdapter injuryAdapterHome, MatchInjuryAdapter injuryAdapterVisiting) {
        injuryListHome.setFocusable(false);
        injuryListVisiting.setFocusable(false);
        injuryListHome.setAdapter(injuryAdapterHome);
        injuryListVisiting.setAdapter(injuryAdapterVisiting);
    }

    /**
     * The host activity must be a GameVideoPlayActivity, or the cast throws ClassCastException;
     * the same holds for hideVideoControls.
     */
    @Override
    public void showVideoControls() {
        ((GameVideoPlayActivity) mActivity).showVideoControls();
    }

    @Override
    public void hideVideoControls() {
        ((GameVideoPlayActivity) mActivity).hideVideoControls();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs for both becoming visible and becoming hidden, passing the flag through unchanged,
        // and it does so before the base class records the new hint.
        if (presenter != null)
            presenter.loadData(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void init() {
        Bundle args = getArguments();
        // Without arguments the presenter gets no match id and the team headers stay blank, but
        // pull-to-refresh is still set up below.
        if (args != null) {
            int matchId = args.getInt("matchId");
            String matchHomeName = args.getString("matchHomeName");
            String matchHomeLogo = args.getString("matchHomeLogo");
            String matchVisitingName = args.getString("matchVisitingName");
            String matchVisitingLogo = args.getString("matchVisitingLogo");

            // presenter is used without a null check here, so injection must have happened before
            // init.
            presenter.setMatchId(matchId);

            battleArrayView.setHomeName(matchHomeName);
            battleArrayView.setHomeLogo(matchHomeLogo);
            battleArrayView.setVisitingName(matchVisitingName);
            battleArrayView.setVisitingLogo(matchVisitingLogo);

            substituteNameHome.setText(matchHomeName);
            ImageLoader.loadTeamLogo(mActivity, substituteLogoHome, matchHomeLogo, true);
            substituteNameVisiting.setText(matchVisitingName);
            ImageLoader.loadTeamLogo(mActivity, substituteLogoVisiting, matchVisitingLogo, false);

            injuryNameHome.setText(matchHomeName);
            ImageLoader.loadTeamLogo(mActivity, injuryLogoHome, matchHomeLogo, true);
            injuryNameVisiting.setText(matchVisitingName);
            ImageLoader.loadTeamLogo(mActivity, injuryLogoVisiting, matchVisitingLogo, false);
        }
        // Only pull-down refresh is enabled; load-more stays off, and this fragment receives each
        // pull through onRefresh.
        mRefresh.setEnableRefresh(true);
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A manual pull always passes true, whatever the current visibility hint is.
        if (presenter != null)
            presenter.loadData(true);
    }

    @Override
    public void finishRefresh() {
        // Stops the pull-to-refresh indicator that the user's pull started.
        mRefresh.finishRefresh();
    }

    public void showAd(Ad ad) {
        // mAdImg is null before binding and after unbind, so an ad that arrives then is ignored.
        if (mAdImg == null)
            return;
        if (ad == null) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(ad.img).into(mAdImg);
            // The Ad is kept on the view's tag so onClick can retrieve it from the clicked view.
            mAdImg.setTag(ad);
        }
    }

    @OnClick({R.id.id_ad_close, R.id.iv_ad_img})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Only the two ids in @OnClick are routed here, and each has a case.
        switch (view.getId()) {
            case R.id.id_ad_close:
                mAdView.setVisibility(View.GONE);
                break;
            case R.id.iv_ad_img:
                // The tag is set only when showAd received a non-null ad, so a click before that
                // does nothing.
                if (view.getTag() == null)
                    break;
                Ad ad = (Ad) view.getTag();
                // The ad's own click handler, when present, runs before the target-based
                // navigation below.
                if (ad.customAdData != null) {
                    ad.customAdData.adClick(mActivity);
                }
                // target selects the action: 0 opens ad.url in WebViewActivity, 2 shows a popup of
                // ad.pop_img centered on the clicked view, and any other value opens ad.url
                // through DeviceHelper.startToWebView.
                if (ad.target == 0) { //外链
                    WebViewActivity.openUrl(mActivity,ad.url);
                } else if (ad.target == 2) { //弹窗
                    AdPopupWindow mAdPop = new AdPopupWindow.Builder(mActivity)
                            .setSaveText("保存到相册")
                            .setImageUrl(ad.pop_img)
                            .build();
                    mAdPop.showAtCenter(view);
                } else {
                    DeviceHelper.startToWebView(mActivity, ad.url);
                }
                break;
        }
    }
}
