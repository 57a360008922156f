/*
 * Serves as the AppComponent itself: Builder requires an AppModule, the Context comes from that
 * module's factory, and apiService keeps one Retrofit NewsApi together with the base URL it was
 * built for. Each apiService call reads the current base URL and rebuilds client and API only when
 * that string differs from the stored one. Every request through the API carries a token header
 * read from SPHelper when it is sent.
 */
package app.common.core.component;

import android.content.Context;

import com.renleria.base.dagger.module.AppModule;
import com.renleria.base.dagger.module.AppModule_GetContextFactory;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;

import app.client.main.api.NewsApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the AppComponent from an AppModule, in the style of the module factories. The API is
 * made for the current {@code BaseUrl} setting and made again when that setting changes.
 */
public final class AppComponentBuilder implements AppComponent {
    private final Provider<Context> contextProvider;
    private String apiBaseUrl;
    private NewsApi api;

    private AppComponentBuilder(Builder builder) {
        this.contextProvider = AppModule_GetContextFactory.create(builder.appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public synchronized NewsApi apiService() {
        String baseUrl = HttpClient.getBaseUrl(getContext());
        if (baseUrl == null || baseUrl.isEmpty()) {
            // A missing or empty setting falls back to a fixed local address, so Retrofit is not
            // handed an empty URL.
            baseUrl = "http://localhost";
        }
        // The first call builds; a later call with the same string returns the cached API; a
        // changed setting builds a new client and a new API.
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            // every call carries the member's token (as the article page does), so the server knows who likes and comments
            Context context = getContext();
            // The token is read inside the interceptor on every request, not once here, so a token
            // stored after login is sent without a rebuild.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", SPHelper.getString(context, "token")).build()))
                    .build();
            api = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NewsApi.class);
            // Stored only after create succeeds, so if building throws, the next call tries again.
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentBuilder(this);
        }
    }
}
