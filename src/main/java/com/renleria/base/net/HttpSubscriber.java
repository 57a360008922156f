/*
 * Base subscriber whose Throwable onError runs every error through ExceptionHandle and hands the
 * resulting ApiException to the abstract overload; onComplete does nothing.
 */
package com.renleria.base.net;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 统一处理错误：将 Throwable 转换为 ApiException 后回调
 */
public abstract class HttpSubscriber<T> extends DisposableSubscriber<T> {
    public abstract void onError(ApiException e);
    @Override
    public abstract void onNext(T t);

    @Override
    public void onComplete() {

    }
    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }
}
