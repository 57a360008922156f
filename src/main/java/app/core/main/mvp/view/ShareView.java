package app.core.main.mvp.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.Share;
import com.seldanex.kangeqiu.bean.ShareActivityExchangeBean;

import java.util.List;

/**
 * 分享页
 */
public interface ShareView extends BaseView {
    void showShare(Share share);

    void saveShareImage();

    void showError();

    void showMessage(int message);

    void showLoading();

    void hideLoading();

    void showExchangeItems(List<ShareActivityExchangeBean> list);

    void showActivity(Share share);

    void hideActivity();

    void showCountdown(String time);
}
