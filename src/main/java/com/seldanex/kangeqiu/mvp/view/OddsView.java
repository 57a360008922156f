package com.seldanex.kangeqiu.mvp.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.adapter.OddsAdapter;

/** The odds tab: native Asian/European/over-under lists, or the H5 odds page. */
public interface OddsView extends BaseView {
    void setCurrentTab(int position);

    void showContent();

    void setAdapter(OddsAdapter adapter);

    void showLoading();

    void hideLoading();

    void requestData(int requestCode);

    void enableRefresh(boolean enable);

    void showOddsViews();

    void showH5Odds();
}
