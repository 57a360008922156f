/*
 * Hosts three GamePagerFragment children (all games, football, basketball) in one container and
 * switches between them with hide and show transactions keyed by the tags "all", "football" and
 * "basketball". init creates all three children from the channel argument but adds only the one
 * matching AppDataManager's stored game type. showGameFragment adds each of the others the first
 * time its tag is missing from the child FragmentManager. Every switch goes through highlightTab,
 * so the label of the shown child is the one drawn bold. showGameFragment and selectAllTab need
 * init to have created the children first, while refreshGame returns early if they are missing.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.base.BaseMvpFragment2;
import app.core.main.mvp.presenter.HomePresenter;
import app.core.common.util.AppDataManager;
import app.core.common.util.TextStyleUtils;

public class HomeFragment extends BaseMvpFragment2<HomePresenter> implements BaseView {

	@BindView(R.id.tv_home_all)
	public TextView mTvAll;
	@BindView(R.id.tv_home_football)
	public TextView mTvFootball;
	@BindView(R.id.tv_home_basketball)
	public TextView mTvBasketball;

	@BindView(R.id.ll_set_network)
	public View mNetworkTips;

	/**
	 * Created in init, one per game type (0, 1, 2), all sharing the same channel; refreshGame
	 * treats a null child as not ready yet.
	 */
	public GamePagerFragment allFragment, footballFragment, basketballFragment;
	/**
	 * Read from the "channel" argument in init and passed to every child; it stays 0 when there
	 * are no arguments or no such key.
	 */
	public int channel;

	@Override
	public void initInject() {
		getFragmentComponent().inject(this);
	}

	/**
	 * The channel travels in the arguments Bundle under the same "channel" key that init reads, so
	 * it survives the fragment being re-created by the system.
	 */
	public static HomeFragment newInstance(int channel) {
		HomeFragment fragment = new HomeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("channel", channel);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * All three labels get the same 18sp normal style; highlightTab calls this before styling the
	 * chosen label.
	 */
	public final void resetTabTextSizes() {
		TextStyleUtils.setTextStyle(mActivity, mTvAll, com.renleria.base.R.dimen.text_18sp, Typeface.NORMAL);
		TextStyleUtils.setTextStyle(mActivity, mTvFootball, com.renleria.base.R.dimen.text_18sp, Typeface.NORMAL);
		TextStyleUtils.setTextStyle(mActivity, mTvBasketball, com.renleria.base.R.dimen.text_18sp, Typeface.NORMAL);
	}

	// game type 1 is football, 2 is basketball, anything else shows all games
	public void refreshGame() {
		if (AppDataManager.getInstance().getGameType() == 1) {
			if (footballFragment == null) return;
			showGameFragment("football");
			// syncCurrentTab runs right after commit is queued; commit is asynchronous, so the
			// show may not have been applied yet when it runs.
			footballFragment.syncCurrentTab();
		} else if (AppDataManager.getInstance().getGameType() == 2) {
			if (basketballFragment == null) return;
			showGameFragment("basketball");
			basketballFragment.syncCurrentTab();
		} else {
			if (allFragment == null) return;
			showGameFragment("all");
			allFragment.syncCurrentTab();
		}
	}

	@Override
	public int getLayout() {
		return R.layout.fragment_home;
	}

	/**
	 * No null guard here: allFragment and its tabLayout must already exist. The tab index set is 1
	 * of the all-games pager.
	 */
	public void selectAllTab() {
		showGameFragment("all");
		allFragment.tabLayout.setCurrentTab(1);
	}

	@Override
	public void init() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			this.channel = bundle.getInt("channel", 0);
		}
		// Children are built up front with types 0, 1 and 2, so showGameFragment always has three
		// non-null children to hide.
		allFragment = GamePagerFragment.newInstance(0, channel);
		footballFragment = GamePagerFragment.newInstance(1, channel);
		basketballFragment = GamePagerFragment.newInstance(2, channel);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

		// Only the child for the current type is added here. For example, type 2 adds
		// basketballFragment under "basketball" and bolds mTvBasketball; the other two are added
		// later by showGameFragment on first use.
		if (AppDataManager.getInstance().getGameType() == 1) {
			transaction.add(R.id.container_home_game, footballFragment, "football");
			transaction.show(footballFragment);

			transaction.commit();
			highlightTab(mTvFootball);

		} else if (AppDataManager.getInstance().getGameType() == 2) {
			transaction.add(R.id.container_home_game, basketballFragment, "basketball");
			transaction.show(basketballFragment);

			transaction.commit();
			highlightTab(mTvBasketball);

		} else {
			transaction.add(R.id.container_home_game, allFragment, "all");
			transaction.show(allFragment);

			transaction.commit();
			highlightTab(mTvAll);
		}

		// Notifies AppDataManager once the first child's transaction has been committed.
		AppDataManager.getInstance().onHomeInitialized();
	}

	/**
	 * One transaction hides all three children, then shows the one for the tag, adding it first if
	 * the manager has nothing under that tag. For example, the first football click after starting
	 * on "all" adds and shows footballFragment, and later clicks only show it. An unknown tag
	 * hides everything and highlights nothing.
	 */
	public final void showGameFragment(String tag) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		transaction.hide(allFragment);
		transaction.hide(footballFragment);
		transaction.hide(basketballFragment);

		switch (tag) {
			case "all":
				highlightTab(mTvAll);

				// The lookup uses the same tag given to add, so a child already in the manager is
				// shown again rather than added a second time.
				Fragment allGamePager = fragmentManager.findFragmentByTag("all");
				if (allGamePager == null) {
					transaction.add(R.id.container_home_game, allFragment, "all");
				}
				transaction.show(allFragment);
				break;
			case "football":
				highlightTab(mTvFootball);

				Fragment footballGamePager = fragmentManager.findFragmentByTag("football");
				if (footballGamePager == null) {
					transaction.add(R.id.container_home_game, footballFragment, "football");
				}
				transaction.show(footballFragment);
				break;
			case "basketball":
				highlightTab(mTvBasketball);

				Fragment basketballGamePager = fragmentManager.findFragmentByTag("basketball");
				if (basketballGamePager == null) {
					transaction.add(R.id.container_home_game, basketballFragment, "basketball");
				}
				transaction.show(basketballFragment);

				break;
		}

		transaction.commit();
	}

	public final void highlightTab(TextView textView) {
		// Resetting first leaves exactly one label bold at 20sp after each call.
		this.resetTabTextSizes();

		TextStyleUtils.setTextStyle(mActivity, textView, com.renleria.base.R.dimen.text_20sp, Typeface.BOLD);
	}

	@OnClick({R.id.tv_home_all, R.id.tv_home_football, R.id.tv_home_basketball, R.id.ll_set_network})
	@SensorsDataInstrumented
	public void onClick(View view) {
		// The analytics tracking call runs for every bound click before the switch.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		switch (view.getId()) {
			case R.id.tv_home_all:
				showGameFragment("all");
				break;
			case R.id.tv_home_football:
				showGameFragment("football");
				break;
			case R.id.tv_home_basketball:
				showGameFragment("basketball");
				break;
			case R.id.ll_set_network:
				// The tip is hidden before the system Settings screen opens; setNetworkTipsVisible
				// can show it again later.
				mNetworkTips.setVisibility(View.GONE);
				startActivity(new Intent(Settings.ACTION_SETTINGS));
				break;
		}
	}

	public void setNetworkTipsVisible(boolean visible) {
		// mNetworkTips is null before binding and after unbind, so calls made then do nothing.
		if (mNetworkTips != null) {
			mNetworkTips.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
