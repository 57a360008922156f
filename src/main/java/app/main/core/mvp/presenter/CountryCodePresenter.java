/*
 * Requests the country and region phone codes from NewsApi and passes the list to the view. The
 * request is registered with addSubscribe, and the view is called only while one is attached.
 */
package app.main.core.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.CountryCode;

import java.util.List;

import app.client.main.api.NewsApi;
import app.main.core.mvp.contract.CountryCodeView;

/**
 * 区号列表：从服务器读取国家和地区的电话区号
 */
public class CountryCodePresenter extends BaseRxPresenter<CountryCodeView> {
    private final NewsApi api;
    private final Context context;

    public CountryCodePresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void loadCountryCodes() {
        addSubscribe(api.getCountryCodes()
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<CountryCode>>() {
                    @Override
                    public void onNext(List<CountryCode> list) {
                        // The list is passed on with no sorting or filtering here.
                        if (mView != null) mView.showCountryCodes(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged; the view receives nothing, so its list stays
                        // as it was.
                        mLogger.e("loadCountryCodes: " + e.getMessage());
                    }
                }));
    }
}
