/*
 * Shows one tag's news in a list with pull-to-refresh. onViewCreated wires the adapter, the item
 * taps and both refresh listeners, then loads page 1. load asks for page 1 on a refresh and page +
 * 1 on load more, and commits page only when the answer arrives, so a failed load more retries the
 * same page. A refresh replaces the rows and load more appends; an empty page marks the end. The
 * latest request is kept in disposable and disposed with the view.
 */
package app.common.core.ui.fragment.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.adapter.NewsListAdapter
import com.renleria.base.net.ApiException
import com.renleria.base.net.HttpClient
import com.renleria.base.net.HttpSubscriber
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.seldanex.kangeqiu.base.App
import com.seldanex.kangeqiu.bean.NewsItemBean
import com.seldanex.kangeqiu.bean.NewsTagBean
import com.seldanex.kangeqiu.ui.activity.NewsDetailActivity
import com.seldanex.kangeqiu11.R
import io.reactivex.disposables.Disposable

/**
 * One news tag's page: the tag's news from the server, ten a page, pull to refresh and load more;
 * a tap opens the article. The tag comes in the "bean" argument.
 */
open class NewsCategoryFragment : Fragment() {
    private val adapter = NewsListAdapter()
    /**
     * The last page loaded successfully; page 1 comes from the initial load.
     */
    private var page = 1
    /**
     * Only the latest request is held; a new load overwrites it, so onDestroyView disposes just
     * that one.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_news_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_news)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        // The detail screen gets the tapped item's id, title and disNum.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            startActivity(Intent(context, NewsDetailActivity::class.java)
                .putExtra("id", item.id)
                .putExtra("title", item.title)
                .putExtra("disNum", item.disNum))
        }
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.srl_news)
        refresh.setOnRefreshListener { load(true) }
        refresh.setOnLoadMoreListener { load(false) }
        load(true)
    }

    private fun load(refresh: Boolean) {
        // Without a "bean" argument nothing is requested.
        val tag = arguments?.getSerializable("bean") as NewsTagBean? ?: return
        // With page 3, load more asks for 4; a refresh always asks for 1.
        val next = if (refresh) 1 else page + 1
        disposable = App.getApplication().appComponent.apiService()
            .getNewsList(tag.id, next)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
            .subscribeWith(object : HttpSubscriber<List<NewsItemBean>>() {
                override fun onNext(t: List<NewsItemBean>) {
                    // page advances only here, after a successful answer.
                    page = next
                    if (refresh) adapter.setNewData(t.toMutableList()) else adapter.addData(t)
                    // The layout is looked up again because the fragment's view may be gone by
                    // now; then nothing is updated.
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_news)?.apply {
                        if (refresh) finishRefresh() else finishLoadMore()
                        // An empty page ends loading more, and a non-empty answer clears that mark
                        // again.
                        setNoMoreData(t.isEmpty())
                    }
                }

                override fun onError(e: ApiException?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_news)?.apply {
                        // Passing false marks the refresh or load as failed, and page keeps its
                        // old value.
                        if (refresh) finishRefresh(false) else finishLoadMore(false)
                    }
                }
            })
    }

    override fun onDestroyView() {
        // Disposing first stops callbacks from reaching a view that is being destroyed.
        disposable?.dispose()
        super.onDestroyView()
    }
}
