/*
 * View contract for the invite-sharing page driven by IntegralPresenter: summary data, campaign
 * exchange items and countdown text, the invited-people adapter, and the refresh and load-more
 * controls.
 */
package common.core.app.mvp.contract;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.adapter.ShareDetailAdapter;
import com.seldanex.kangeqiu.bean.ShareActivityExchangeBean;
import com.seldanex.kangeqiu.bean.ShareMyDataBean;

import java.util.List;

/**
 * 我的分享（邀请积分）
 */
public interface IntegralView extends BaseView {
    void setRefreshEnabled(boolean enable);

    void setLoadMoreEnabled(boolean enable);

    /** Ends the pull-down refresh and the pull-up load-more. */
    void hideRefreshing();

    void showShareData(ShareMyDataBean shareMyDataBean);

    /**
     * Called when the summary has no campaign or the summary request fails.
     */
    void hideActivityViews();

    void showExchangeItems(List<ShareActivityExchangeBean> list);

    /**
     * Called once at the start, then every second with the formatted remaining time.
     */
    void setCountdownText(String text);

    void setDetailAdapter(ShareDetailAdapter adapter);
}
