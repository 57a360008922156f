/*
 * Callbacks for the share page and the match poster. Every method has an empty default body, so
 * each screen overrides only what it shows, and a call to any other method does nothing. The calls
 * cover the share data, saving the image, errors, an int message, loading, exchange items, the
 * activity, a countdown, the match and the QR code.
 */
package app.core.main.mvp.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.Share;
import com.seldanex.kangeqiu.bean.ShareActivityExchangeBean;

import java.util.List;

/**
 * 分享页 and the match poster (ShareGameFragment); each implements what it shows.
 */
public interface ShareView extends BaseView {
    default void showShare(Share share) {
    }

    default void saveShareImage() {
    }

    default void showError() {
    }

    default void showMessage(int message) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showExchangeItems(List<ShareActivityExchangeBean> list) {
    }

    default void showActivity(Share share) {
    }

    default void hideActivity() {
    }

    default void showCountdown(String time) {
    }

    default void showMatch(Match match) {
    }

    default void showShareQrCode(Share share) {
    }
}
