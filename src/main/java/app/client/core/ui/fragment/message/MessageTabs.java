/*
 * Static helpers the message tabs call. showEmpty writes a fixed image and the given text into the
 * empty-state views inside a tab's layout. markRead sends the read request for one message of a
 * given type and passes the server's returned status to an OnRead callback. The private
 * constructor keeps the class from being instantiated.
 */
package app.client.core.ui.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.base.base.BaseFragment;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu11.R;

/**
 * What the three message-centre pages share: the empty hint and the read mark.
 */
final class MessageTabs {
    /**
     * Receives the status the server returns after a message is marked read.
     */
    interface OnRead {
        void onRead(int status);
    }

    private MessageTabs() {
    }

    /** The hint under an empty list (the list shows it only while it has no rows). */
    static void showEmpty(View layout, int text) {
        ((ImageView) layout.findViewById(R.id.iv_rv_support)).setImageResource(R.mipmap.wushuju);
        ((TextView) layout.findViewById(R.id.tv_rv_support)).setText(text);
    }

    /**
     * The member id comes from the fragment's activity preferences. A failed request calls
     * nothing, so the caller's row keeps its old status.
     */
    static void markRead(BaseFragment fragment, int type, int id, OnRead onRead) {
        App.getInstance().getAppComponent().apiService()
                .markMessageRead(SPHelper.getString(fragment.mActivity, "memberID"), type, id)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer status) {
                        onRead.onRead(status);
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}
