/*
 * Shows match intelligence for one match inside GameVideoPlayActivity: a two-tab switch between
 * the teams, a list, pull-to-refresh and an optional ad banner. newInstance stores the match id,
 * sport flag and team names. init passes the id and flag to MatchInformationPresenter and builds
 * the tabs in an order that depends on isFootball. onTabSelect applies the same mapping when it
 * tells the presenter which team was chosen. Loads come from pull-to-refresh (loadData(true)) and
 * from setUserVisibleHint, and showContent reveals the tab bar and list once data is in.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DeviceHelper;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.AdPopupWindow;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.base.BaseMvpFragment2;
import app.core.main.mvp.contract.MatchInformationView;
import app.core.main.mvp.presenter.MatchInformationPresenter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MatchInformationFragment
		extends BaseMvpFragment2<MatchInformationPresenter>
		implements MatchInformationView, OnTabSelectListener, OnRefreshListener {

    @BindView(R.id.id_ad_root)
    public View mAdView;
    @BindView(R.id.iv_ad_img)
    public ImageView mAdImg;
	@BindView(R.id.stb_intelligence)
	public SegmentTabLayout mTabLayout;
    @BindView(R.id.rv_intelligence)
    public RecyclerView mRVIntelligence;

    @BindView(R.id.id_fragment_match_intelligence_refresh)
	public SmartRefreshLayout mRefresh;

	/**
	 * Set in init() from the arguments. onTabSelect reads it to map tab positions back to teams, so
	 * it must match the order the tabs were built in.
	 */
	public boolean isFootball;

	@Override
	public int getLayout() {
		return R.layout.fragment_intelligence;
	}

	@Override
	public void initInject() {
		getFragmentComponent().inject(this);
	}

	/**
	 * Only the id, flag and names are stored, no logos; the keys match those read in init.
	 */
	public static MatchInformationFragment newInstance(int matchId, boolean isFootball, String
			homeName, String visitingName) {
		MatchInformationFragment fragment = new MatchInformationFragment();
		Bundle args = new Bundle();
		args.putInt("matchId", matchId);
		args.putBoolean("matchIsFootball", isFootball);
		args.putString("matchHomeName", homeName);
		args.putString("matchVisitingName", visitingName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void init() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing id falls back to -1 here, whereas MatchAnalysisFragment's read falls back
			// to 0.
			int matchId = bundle.getInt("matchId", -1);
			isFootball = bundle.getBoolean("matchIsFootball");
			String homeName = bundle.getString("matchHomeName");
			String visitingName = bundle.getString("matchVisitingName");
			presenter.setMatchId(matchId);
			presenter.setFootball(isFootball);
			// football lists the home team first, otherwise the visiting team comes first
			String[] tabs = new String[2];
			// For example, with isFootball false, home "H" and visiting "V", tabs is {"V", "H"},
			// so position 0 later means the visiting team.
			tabs[0] = isFootball ? homeName : visitingName;
			tabs[1] = isFootball ? visitingName : homeName;
			mTabLayout.setTabData(tabs);
			// The tab data and listener are set only when arguments exist; without them the tab
			// bar stays empty and taps reach nothing.
			mTabLayout.setOnTabSelectListener(this);
		}
		mRVIntelligence.setNestedScrollingEnabled(true);

        mRefresh.setEnableRefresh(true);
        mRefresh.setEnableLoadMore(false);
        // Load-more is off, so the refresh layout only ever calls onRefresh.
        mRefresh.setOnRefreshListener(this::onRefresh);
	}

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The load is skipped while presenter is still null.
        if (presenter != null) {
            ((MatchInformationPresenter) presenter).loadData(true);
        }
    }

    @OnClick({R.id.iv_ad_img, R.id.id_ad_close})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.iv_ad_img:
                // The Ad comes from the tag that showAdBanner put on mAdImg; with no tag, a tap
                // does nothing.
                if (v.getTag() != null) {
                    Ad ad = (Ad) v.getTag();
                    if (ad.customAdData != null) {
                        // adClick runs on every tagged tap, before the navigation chosen by
                        // target.
                        ad.customAdData.adClick(mActivity);
                    }
                    // target 0 opens the in-app web view, 2 shows the image popup, others go to the browser
                    if (ad.target == 0) {
                        WebViewActivity.openUrl(mActivity, ad.url);
                    } else if (ad.target == 2) {
				// The popup shows ad.pop_img centred on the tapped view, with a save label on its
				// button.
				AdPopupWindow.Builder builder = new AdPopupWindow.Builder(mActivity);
				builder.setSaveText("保存到相册");
				builder.setImageUrl(ad.pop_img);
				AdPopupWindow adPopupWindow = builder.build();
				adPopupWindow.showAtCenter(v);
                    } else {
                        DeviceHelper.startToWebView(mActivity, ad.url);
                    }

                }
                break;
            case R.id.id_ad_close:
                // Only the banner is hidden; a later showAdBanner call can show it again.
                mAdView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
    	// Each call installs a new LinearLayoutManager along with the adapter.
    	mRVIntelligence.setLayoutManager(new LinearLayoutManager(mActivity));
    	mRVIntelligence.setAdapter(adapter);
    }

    @Override
    public void showContent() {
    // Both views only go from GONE to VISIBLE here, so repeated calls change nothing.
    if (mTabLayout.getVisibility() == View.GONE) {
    	mTabLayout.setVisibility(View.VISIBLE);
	}
    if (mRVIntelligence.getVisibility() == View.GONE) {
    	mRVIntelligence.setVisibility(View.VISIBLE);
	}
    }

    /**
     * The cast requires the host to be GameVideoPlayActivity, which owns the loading indicator.
     */
    @Override
    public void showLoading() {
	((GameVideoPlayActivity) mActivity).showLoading();
    }

    @Override
    public void hideLoading() {
	((GameVideoPlayActivity) mActivity).hideLoading();
    }

    @Override
    public void finishRefresh() {
        mRefresh.finishRefresh();
    }

	/**
	 * Tapping the tab already selected does nothing, so it triggers no presenter call.
	 */
	@Override
	public void onTabReselect(int position) {
	}

	// the tab order follows isFootball, so map the selected tab back to the home or visiting team
	@Override
	public void onTabSelect(int position) {
		  // Only positions 0 and 1 are handled, matching the two tabs built in init; any other
		  // position is ignored.
		  if (position == 0) {
			if (isFootball) {
			    presenter.selectHomeTeam();
			} else {
			    presenter.selectVisitingTeam();
			}
		} else if (position == 1) {
			if (isFootball) {
				presenter.selectVisitingTeam();
			} else {
				presenter.selectHomeTeam();
			}
		}
	}

    public void showAdBanner(Ad ad) {
        // mAdImg is null outside the bound view lifetime, so the ad is dropped then; a null ad
        // hides the banner.
        if (mAdImg == null) return;
        if (ad != null) {
            mAdView.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(ad.img).into(mAdImg);
            // This tag is what onClick later reads to route a tap on the image.
            mAdImg.setTag(ad);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility flag goes straight to loadData, true when shown and false when hidden;
        // nothing is requested while presenter is null.
        if (presenter != null) {
            ((MatchInformationPresenter) presenter).loadData(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
