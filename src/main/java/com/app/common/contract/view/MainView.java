/*
 * Screen callbacks MainPresenter invokes for upgrades, notices, messages and the unread-count
 * badge.
 */
package com.app.common.contract.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.Upgrade;

/**
 * 主页面
 */
public interface MainView extends BaseView {
    void showUpgradeDialog(Upgrade upgrade, boolean force);

    void showNotices();

    void showMessage(String data);

    void updateMessageNotice();
}
