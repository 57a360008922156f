/*
 * Holds the attached view and the presenter's subscriptions: addSubscribe creates the container on
 * first use, unSubscribe disposes what it holds, and destroy also drops the view, so mView is null
 * before attachView and after destroy.
 */
package com.renleria.base.base;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP Presenter基类：持有视图，统一管理订阅，destroy时取消全部订阅
 */
public class BaseRxPresenter<V> {
    public V mView;
    public CompositeDisposable mCompositeDisposable;
    /**
     * The tag is the runtime subclass's simple name, such as MainPresenter.
     */
    public Logger mLogger = XLog.tag(getClass().getSimpleName()).build();

    public void attachView(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes every subscription but keeps the container usable, so addSubscribe
            // still works afterwards.
            mCompositeDisposable.clear();
        }
    }

    public void destroy() {
        unSubscribe();
        mView = null;
    }
}
