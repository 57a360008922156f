/*
 * Shows the analysis list for one match inside GameVideoPlayActivity, with pull-to-refresh, an
 * empty or error state, and an optional ad banner. newInstance packs the match id, sport flag and
 * both teams' names and logos into arguments, and init passes them to the injected
 * MatchAnalysisPresenter. Loads are requested from two places: pull-to-refresh calls
 * loadData(true), and setUserVisibleHint passes its visibility flag straight to loadData. The
 * MatchAnalysisView callbacks here set the adapter, reveal the list, show the error state and end
 * the refresh. showAdBanner stores the Ad as the image's tag, and onClick reads that tag to decide
 * where a tap goes.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DeviceHelper;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.AdPopupWindow;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.base.BaseMvpFragment2;
import app.core.main.mvp.contract.MatchAnalysisView;
import app.core.main.mvp.presenter.MatchAnalysisPresenter;
import app.common.core.util.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MatchAnalysisFragment extends BaseMvpFragment2<MatchAnalysisPresenter>
		implements MatchAnalysisView, OnRefreshListener {
	@BindView(R.id.id_ad_root)
	public View mAdView;
	@BindView(R.id.iv_ad_img)
	public ImageView mAdImg;

	@BindView(R.id.rv_empty_support)
	public RecyclerViewEmptySupport mRVAnalysis;
	@BindView(R.id.layout_rv_support)
	public LinearLayout layoutEmpty;
	@BindView(R.id.tv_rv_support)
	public TextView textEmpty;
	@BindView(R.id.iv_rv_support)
	public ImageView mIVSupport;
	@BindView(R.id.btn_refresh)
	public ImageButton mBtnRefresh;

	@BindView(R.id.id_fragment_match_analysis_refresh)
	public SmartRefreshLayout mRefresh;

	@Override
	public int getLayout() {
		return R.layout.fragment_match_analysis;
	}

	@Override
	public void initInject() {
		getFragmentComponent().inject(this);
	}

	/**
	 * These keys must match the ones init reads back. A missing id reads as 0 and missing strings
	 * as null.
	 */
	public static MatchAnalysisFragment newInstance(int matchId, boolean matchIsFootball,
	                                                String matchHomeName, String matchVisitingName, String matchHomeLogo,
	                                                String matchVisitingLogo) {
		MatchAnalysisFragment fragment = new MatchAnalysisFragment();
		Bundle args = new Bundle();
		args.putInt("matchId", matchId);
		args.putBoolean("matchIsFootball", matchIsFootball);
		args.putString("matchHomeName", matchHomeName);
		args.putString("matchHomeLogo", matchHomeLogo);
		args.putString("matchVisitingName", matchVisitingName);
		args.putString("matchVisitingLogo", matchVisitingLogo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void init() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			int matchId = bundle.getInt("matchId");
			boolean isFootball = bundle.getBoolean("matchIsFootball");
			String homeName = bundle.getString("matchHomeName");
			String homeLogo = bundle.getString("matchHomeLogo");
			String visitingName = bundle.getString("matchVisitingName");
			String visitingLogo = bundle.getString("matchVisitingLogo");
			// Every value from the arguments reaches the presenter before the view settings below;
			// without arguments the presenter gets none of them.
			presenter.setMatchId(matchId);
			presenter.setFootball(isFootball);
			presenter.setHomeName(homeName);
			presenter.setHomeLogo(homeLogo);
			presenter.setVisitingName(visitingName);
			presenter.setVisitingLogo(visitingLogo);
		}

		// The list starts GONE until showContent. layoutEmpty is handed to the list as its empty
		// view, and showError draws into that same layout's image, text and button.
		mRVAnalysis.setVisibility(View.GONE);
		mRVAnalysis.setEmptyView(layoutEmpty);
		mRVAnalysis.setNestedScrollingEnabled(true);

		mRefresh.setEnableRefresh(true);
		// Load-more is off, so this layout only ever triggers onRefresh.
		mRefresh.setEnableLoadMore(false);
		// The callback is this fragment's onRefresh, which asks the presenter to load with true.
		mRefresh.setOnRefreshListener(this::onRefresh);

		// This is the default empty text; showError clears it.
		textEmpty.setText("暂无数据");
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// presenter may not be set yet when this is called, so the load is skipped in that case.
		if (presenter != null) {
			((MatchAnalysisPresenter) presenter).loadData(true);
		}
	}

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		// A fresh LinearLayoutManager is set with every adapter, so repeated calls replace both.
		mRVAnalysis.setLayoutManager(new LinearLayoutManager(mActivity));
		mRVAnalysis.setAdapter(adapter);
	}

	/**
	 * The loading indicator belongs to the host activity; the cast requires this fragment to be
	 * attached to GameVideoPlayActivity.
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

	@OnClick({R.id.iv_ad_img, R.id.id_ad_close})
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		switch (v.getId()) {
			case R.id.iv_ad_img:
				// The tag is set only by showAdBanner, so a tap before any banner was shown does
				// nothing.
				if (v.getTag() != null) {
					Ad ad = (Ad) v.getTag();
					if (ad.customAdData != null) {
						// adClick runs on every tagged tap, before the target-based navigation
						// below.
						ad.customAdData.adClick(mActivity);
					}
					// target 0 opens the in-app web view, 2 shows the image popup, others go to the browser
					if (ad.target == 0) {
						WebViewActivity.openUrl(mActivity, ad.url);
					} else if (ad.target == 2) {
						// The popup shows ad.pop_img centred on the tapped view, with a save label
						// on its button.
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
				// Closing only hides the banner; the Ad tag stays on mAdImg, and a later
				// showAdBanner call can show it again.
				mAdView.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	public void showError() {
		// The icon is chosen by connectivity: a network-error image while connected, a no-network
		// image otherwise.
		if (NetworkUtils.isConnected(mActivity)) {
			mIVSupport.setImageResource(R.mipmap.ic_network_error);
		} else {
			mIVSupport.setImageResource(R.mipmap.ic_not_network);
		}
		// Clearing the text and showing the refresh button leaves the error state as just an icon
		// and a button.
		textEmpty.setText(null);
		mBtnRefresh.setVisibility(View.VISIBLE);
	}

	@Override
	public void showContent() {
		// The list only ever goes from GONE to VISIBLE here; nothing in this class hides it again.
		if (mRVAnalysis.getVisibility() == View.GONE) {
			mRVAnalysis.setVisibility(View.VISIBLE);
		}
	}

	public void showAdBanner(Ad ad) {
		// mAdImg is null before binding and after unbind, so results arriving then are dropped. A
		// null ad hides the whole banner.
		if (mAdImg == null) return;
		if (ad != null) {
			mAdView.setVisibility(View.VISIBLE);
			Glide.with(mActivity).load(ad.img).into(mAdImg);
			mAdImg.setTag(ad);
		} else {
			mAdView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The visibility flag is passed through unchanged, so becoming visible requests
		// loadData(true) and being hidden passes false. Nothing is requested while presenter is
		// null.
		if (presenter != null) {
			((MatchAnalysisPresenter) presenter).loadData(isVisibleToUser);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
	}
}
