package app.common.core.component;

import android.content.Context;

import app.client.main.api.NewsApi;

/**
 * <p>描述：App全局 Component：应用的 Context 和服务器 API</p>
 */
public interface AppComponent {
    Context getContext();

    NewsApi apiService();
}
