/*
 * Helpers for RxJava Flowables used in network calls, plus storage of the server base URL in
 * SPHelper under the key "BaseUrl". handleResult and rxSchedulerHelper are FlowableTransformers
 * for compose: the first turns a BaseModel into its data or an ApiException, and the second moves
 * the work onto a background thread.
 */
package com.renleria.base.net;

import android.content.Context;

import com.renleria.base.helper.SPHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpClient {
    /**
     * Only this exact code counts as success in handleResult; any other value, including other 2xx
     * codes, becomes an error.
     */
    public static final int OK = 200;

    /**
     * Emits a non-null value and then completes. Null emits nothing and completes at
     * once, so a subscriber gets onComplete with no onNext.
     */
    public static <T> Flowable<T> createData(final T t) {
        // At most one item is ever emitted, so the BUFFER strategy never holds more than that one
        // value.
        return Flowable.create(emitter -> {
            try {
                if (t != null) {
                    emitter.onNext(t);
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }
            } catch (Exception e) {
                emitter.onError(e);
                e.printStackTrace();
            }
        }, BackpressureStrategy.BUFFER);
    }


    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {    //compose变换
        // subscribeOn runs upstream work on the io pool; observeOn delivers downstream callbacks
        // on the Android main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<BaseModel<T>, T> handleResult() {//compose变换
        return upstream -> upstream.flatMap(httpResult -> {
            // Example: code 200 with null data yields an empty stream that only completes.
            if (httpResult.code == OK) {
                return createData(httpResult.data);
            } else {
                // The server message becomes the message of the wrapped cause, and the server code
                // is passed along, e.g. code 401 gives an ApiException built with 401.
                return Flowable.error(new ApiException(new Exception(httpResult.message), httpResult.code));
            }
        });
    }

    public static String getBaseUrl(Context context) {
        return SPHelper.getString(context, "BaseUrl");
    }

    public static void setBaseUrl(Context context, String baseUrl) {
        SPHelper.saveString(context, "BaseUrl", baseUrl);
    }


}
