/*
 * Ties a data page's presenter to the page's lifecycle: onCreate runs the three injection hooks in
 * order, settles on one presenter object and attaches this page as its view; onDestroy destroys it
 * and clears both fields. getFragmentComponent builds a new FragmentComponent on each call from
 * the app's AppComponent and a FragmentModule wrapping this fragment.
 */
package app.common.core.base;

import android.os.Bundle;

import com.renleria.base.base.BaseFragment;
import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.base.BaseView;
import com.renleria.base.dagger.module.FragmentModule;
import com.seldanex.kangeqiu.base.App;

import app.common.core.component.FragmentComponent;

/**
 * <p>描述：数据页的MVP Fragment基类：注入presenter并绑定本页面；loadData() 由页面和容器调用</p>
 * The pages name their injection hook initInject, inject or initPresenter: each is called once
 * before the presenter is attached.
 */
public abstract class BaseMvpFragment<T extends BaseRxPresenter> extends BaseFragment implements BaseView {

    public T presenter;
    public T mPresenter;

    public void initInject() {
    }

    public void inject() {
    }

    public void initPresenter() {
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        inject();
        initPresenter();
        // Both names hold the one presenter.
        if (presenter == null) {
            presenter = mPresenter;
        }
        mPresenter = presenter;
        // If no hook set either field, the page runs with no presenter attached.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        mPresenter = null;
    }

    public FragmentComponent getFragmentComponent() {
        return FragmentComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    public FragmentComponent getComponent() {
        return getFragmentComponent();
    }
}
