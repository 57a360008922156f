/*
 * Shows the user's invite count, grand total, a graded progress bar of exchange items, a countdown
 * and a paged detail list. The screen's contents come from the presenter, which pushes data back
 * through the IntegralView callbacks (showShareData, showExchangeItems, setCountdownText,
 * setDetailAdapter). Pull-to-refresh and load-more gestures go back to the presenter. The
 * presenter then calls hideRefreshing and the enable setters to control the refresh layout. The
 * popup field is shared between the progress-bar item click and the popup's own button.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldanex.kangeqiu.adapter.ShareDetailAdapter;
import com.seldanex.kangeqiu.base.BaseMVPActivity;
import com.seldanex.kangeqiu.bean.ShareActivityExchangeBean;
import com.seldanex.kangeqiu.bean.ShareMyDataBean;
import com.seldanex.kangeqiu.widget.AdPopupWindow;
import com.seldanex.kangeqiu.widget.CustomGradeProgressBar;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.core.app.mvp.contract.IntegralView;
import common.core.app.mvp.presenter.IntegralPresenter;

import java.util.List;

/**
 * Implements OnRefreshListener and OnLoadMoreListener so it can pass itself to the refresh layout
 * in initData; onRefresh and onLoadMore below forward to the presenter.
 */
public class IntegralActivity extends BaseMVPActivity<IntegralPresenter> implements IntegralView,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by IntegralActivity_ViewBinding from the inflated layout and set back to null by its
     * unbind, so these are usable only while bound.
     */
    @BindView(R.id.tv_share_integral_title)
    public TextView mTitle;
    @BindView(R.id.tv_integral_people_title)
    public TextView mTitlePeople;
    @BindView(R.id.tv_integral_amount)
    public TextView mTvIntegral;
    @BindView(R.id.tv_share_total_amount)
    public TextView mTvAmountTotal;
    @BindView(R.id.layout_share_refresh)
    public SmartRefreshLayout mLayoutRefresh;
    @BindView(R.id.layout_share_activity)
    public RelativeLayout mLayoutActivity;
    @BindView(R.id.tv_share_activity_countdown)
    public TextView mTvCountdown;
    @BindView(R.id.custom_progress_share)
    public CustomGradeProgressBar mProgressBar;
    @BindView(R.id.rv_empty_support)
    public RecyclerViewEmptySupport mDetailList;
    @BindView(R.id.layout_rv_support)
    public LinearLayout mLayoutEmpty;
    @BindView(R.id.tv_rv_support)
    public TextView mTextEmpty;
    @BindView(R.id.iv_rv_support)
    public ImageView mImgEmpty;

    /**
     * Holds the most recently built popup so the popup's own button listener can dismiss it later.
     */
    public AdPopupWindow popupWindow;

    /**
     * Launches the screen with no extras; everything shown is fetched through the presenter.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, IntegralActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void injectDependencies() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // Hands this activity, as OnRefreshListener and OnLoadMoreListener, to the refresh layout.
        mLayoutRefresh.setOnRefreshListener(this);
        mLayoutRefresh.setOnLoadMoreListener(this);
        mProgressBar.setTextColor(mActivity.getResources().getColor(R.color.colorText));
        // Each item view handed to this listener must carry a ShareActivityExchangeBean as its
        // tag, since it is cast unchecked and its pop_img becomes the popup image.
        mProgressBar.setItemActivityClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            ShareActivityExchangeBean bean = (ShareActivityExchangeBean) view.getTag();
            AdPopupWindow.Builder builder = new AdPopupWindow.Builder(mActivity);
            builder.setImageUrl(bean.pop_img);
            builder.setSaveText("知道了");
            // Reads the popupWindow field when the button is pressed, not when the listener is
            // created, so it dismisses whichever popup was assigned last.
            builder.setListener(v1 -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                PopupWindow current = popupWindow;
                if (current != null) {
                    current.dismiss();
                }
            });
            // Each item click builds a new popup and overwrites the field; the previous reference
            // is replaced, not dismissed, here.
            popupWindow = builder.build();
            popupWindow.showAtCenter(view);
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar(getString(R.string.mine_share));
        initToolbarColor(getResources().getColor(com.dueeeke.videoplayer.R.color.white),
                getResources().getColor(R.color.colorText));
        initNavigationIcon(R.mipmap.ic_nav_back);
        // The empty view gets 80 px of top padding (setPadding takes pixels), blank text and a
        // placeholder image.
        mDetailList.setEmptyView(mLayoutEmpty);
        mLayoutEmpty.setPadding(0, 80, 0, 0);
        mTextEmpty.setText("");
        mImgEmpty.setImageResource(R.mipmap.icon_noinfor_optimized);
    }

    @OnClick({R.id.tv_integral_share})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Only the share button is bound to this handler; it opens MainActivity with extra "chose"
        // set to 1.
        if (view.getId() == R.id.tv_integral_share) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.putExtra("chose", 1);
            startActivity(intent);
        }
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        mLayoutRefresh.setEnableRefresh(enable);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        mLayoutRefresh.setEnableLoadMore(enable);
    }

    /**
     * Ends both indicators in one call, so the presenter need not track which gesture started the
     * request.
     */
    @Override
    public void hideRefreshing() {
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * invite_num feeds both the count text and the progress bar's current value. The bar's scale
     * comes from presenter.getProgressValues(activity_share) and is set before the value.
     * mTvAmountTotal is updated but never toggled visible here.
     */
    @Override
    public void showShareData(ShareMyDataBean shareMyDataBean) {
        mLayoutActivity.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mTvIntegral.setVisibility(View.VISIBLE);
        mTvIntegral.setText(String.valueOf(shareMyDataBean.invite_num));
        mTitlePeople.setVisibility(View.VISIBLE);
        mTvAmountTotal.setText(String.valueOf(shareMyDataBean.grand_total));
        mProgressBar.setValues(presenter.getProgressValues(shareMyDataBean.activity_share));
        mProgressBar.setValue(shareMyDataBean.invite_num);
    }

    /**
     * Undoes the visibility that showShareData sets on the same four views; mTvAmountTotal and the
     * detail list stay as they are.
     */
    @Override
    public void hideActivityViews() {
        mLayoutActivity.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mTvIntegral.setVisibility(View.GONE);
        mTitlePeople.setVisibility(View.GONE);
    }

    @Override
    public void showExchangeItems(List<ShareActivityExchangeBean> list) {
        mProgressBar.setImages(list);
    }

    @Override
    public void setCountdownText(String text) {
        mTvCountdown.setText(text);
    }

    /**
     * A fresh LinearLayoutManager is installed on every call, before the adapter is attached.
     */
    @Override
    public void setDetailAdapter(ShareDetailAdapter adapter) {
        mDetailList.setLayoutManager(new LinearLayoutManager(mActivity));
        mDetailList.setAdapter(adapter);
    }
}
