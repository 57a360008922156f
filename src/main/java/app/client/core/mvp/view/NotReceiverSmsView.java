/*
 * Callbacks for the help page: one gets the fetched content, the other gets a message text when
 * fetching fails.
 */
package app.client.core.mvp.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.NotReceiverSms;

/**
 * 收不到验证码的帮助页
 */
public interface NotReceiverSmsView extends BaseView {
    void showMessage(String msg);

    void showNotReceiverSms(NotReceiverSms data);
}
