/*
 * Official news callbacks: stop refreshing, and show the news through a given adapter.
 */
package app.core.main.mvp.view;

import android.widget.BaseAdapter;

import com.renleria.base.base.BaseView;

/**
 * 官方消息
 */
public interface OfficialNewsView extends BaseView {
    void hideRefreshing();

    void showNews(BaseAdapter adapter);
}
