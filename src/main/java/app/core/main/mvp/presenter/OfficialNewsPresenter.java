/*
 * Pages through the official notices into an adapter that is created when the view attaches, which
 * also starts the first refresh. refresh reloads page 1 and loadMore asks for the page after the
 * last loaded one. Each success merges into the news list, records page and total, and hands the
 * adapter a copy of the list. A tap opens a text or image notice dialog, and following a notice
 * posts it on the default EventBus.
 */
package app.core.main.mvp.presenter;

import android.app.Activity;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.OfficialNewsAdapter;
import com.seldanex.kangeqiu.bean.OfficialNewsBean;
import com.seldanex.kangeqiu.bean.OfficialNewsData;
import com.seldanex.kangeqiu.widget.NoticeImageDialog;
import com.seldanex.kangeqiu.widget.NoticeTextDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.client.main.api.NewsApi;
import app.core.main.mvp.view.OfficialNewsView;

/**
 * 官方消息：分页列表（下拉刷新、上拉加载），点击按类型打开公告（1 文字，2 图片）
 */
public class OfficialNewsPresenter extends BaseRxPresenter<OfficialNewsView> {
    private final NewsApi api;
    private final Activity activity;
    /**
     * Every loaded item in order; it is cleared only when page 1 comes back, so it holds pages 1
     * up to page.
     */
    private final List<OfficialNewsBean> news = new ArrayList<>();
    private OfficialNewsAdapter adapter;
    /**
     * Last page that loaded successfully; it advances only on success, so a failed loadMore asks
     * for the same page again.
     */
    private int page = 1;
    /**
     * The server's item count from the last response; it is 0 before the first one, so loadMore
     * does nothing until page 1 has loaded.
     */
    private int total;

    public OfficialNewsPresenter(NewsApi api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    @Override
    public void attachView(OfficialNewsView view) {
        super.attachView(view);
        adapter = new OfficialNewsAdapter(activity);
        view.showNews(adapter);
        refresh();
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        // With everything loaded, only the loading indicator is stopped. For example, 20 items
        // shown with a total of 20 requests nothing.
        if (news.size() >= total) {
            mView.hideRefreshing();
            return;
        }
        load(page + 1);
    }

    private void load(int wanted) {
        addSubscribe(api.getOfficialNews(wanted)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<OfficialNewsData>() {
                    @Override
                    public void onNext(OfficialNewsData data) {
                        // A page-1 response replaces the list, so a pull-to-refresh drops the
                        // pages loaded before it.
                        if (wanted == 1) {
                            news.clear();
                        }
                        if (data.list != null) {
                            news.addAll(data.list);
                        }
                        page = wanted;
                        total = data.total;
                        // The adapter gets its own copy, so later changes to news do not reach its
                        // items until the next setItems.
                        adapter.setItems(new ArrayList<>(news));
                        mView.hideRefreshing();
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideRefreshing();
                    }
                }));
    }

    public OfficialNewsBean getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * A notice opens as the start-up notices do: text (type 1) or image (type 2); its arrival is
     * posted to MainActivity, whose handleArrival routes it.
     */
    public void onItemClicked(int position) {
        OfficialNewsBean bean = adapter.getItem(position);
        // Type 2 opens the image dialog; every other type, not only 1, opens the text dialog.
        if (bean.type == 2) {
            NoticeImageDialog dialog = new NoticeImageDialog(activity, bean);
            dialog.setImageUrl(bean.img);
            dialog.setImageClickListener(v -> {
                dialog.dismiss();
                EventBus.getDefault().post(bean);
            });
            dialog.show();
        } else {
            NoticeTextDialog dialog = new NoticeTextDialog(activity, bean);
            dialog.setNoticeTitle(bean.title);
            dialog.setContent(bean.content);
            // The detail action is wired only when the notice has an arrival type; with 0 the
            // dialog just shows the text.
            if (bean.arrival_type != 0) {
                dialog.setDetailClickListener(v -> {
                    dialog.dismiss();
                    EventBus.getDefault().post(bean);
                });
            }
            dialog.show();
        }
    }
}
