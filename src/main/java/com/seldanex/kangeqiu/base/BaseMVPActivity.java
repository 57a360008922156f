/*
 * Ties a presenter and an event-bus subscription to the activity lifecycle. Subclasses set
 * presenter in injectDependencies, which runs before super.onCreate. The presenter is then
 * attached to this view, and the activity registers with the default EventBus so that
 * onCustomNotification shows a popup for each NotificationEvent. onDestroy destroys and drops the
 * presenter and unregisters.
 */
package com.seldanex.kangeqiu.base;

import android.os.Bundle;

import com.renleria.base.base.BaseActivity;
import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.base.BaseView;
import com.renleria.base.dagger.module.ActivityModule;
import com.seldanex.kangeqiu.widget.CustomNotificationWindow;

import app.common.core.component.ActivityComponent;
import app.common.core.component.ActivityComponentBuilder;
import app.common.core.event.NotificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMVPActivity<T extends BaseRxPresenter> extends BaseActivity implements BaseView {

    public T presenter;

    public abstract void injectDependencies();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first so presenter is set before attachView below. It also runs before
        // super.onCreate, so a subclass must not depend on state the superclass sets up there.
        injectDependencies();
        if (null != savedInstanceState) {
            // Removing the saved fragment-state key stops the support fragment manager from
            // restoring fragments out of this bundle.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        if (null != presenter) {
            // Skipped when injectDependencies left presenter null.
            presenter.attachView(this);
        }
        // Registering the same instance twice throws, so this must run once per activity instance.
        // The @Subscribe method below satisfies EventBus's requirement for at least one subscriber
        // method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    public ActivityComponent createComponent() {
        return ActivityComponentBuilder.builder()
                .appComponent(App.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * 接收自定义通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomNotification(NotificationEvent event) {
        // ThreadMode.MAIN delivers the event on the UI thread, which window creation needs. Each
        // event creates a new window anchored to the decor view.
        CustomNotificationWindow notification = new CustomNotificationWindow(mActivity);
        notification.bindNotification(event);
        notification.showNotification(mActivity.getWindow().getDecorView());
    }
}
