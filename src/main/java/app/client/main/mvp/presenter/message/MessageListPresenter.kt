/*
 * Loads a member's messages or activities page by page into a MessageActivitiesAdapter it owns,
 * and marks single items read. loadFirstPage checks login and shows loading only over an empty
 * list before calling loadPage. loadPage asks for page 1 or the page after the current one, and
 * stores that number only on success. markAsRead writes the returned status into the matching row
 * so its dot updates.
 */
package app.client.main.mvp.presenter.message

import android.content.Context
import app.client.main.adapter.MessageActivitiesAdapter
import app.client.main.api.NewsApi
import app.client.main.mvp.view.message.MessageListView
import app.common.core.util.LoginChecker
import com.renleria.base.base.BaseRxPresenter
import com.renleria.base.helper.SPHelper
import com.renleria.base.net.ApiException
import com.renleria.base.net.HttpClient
import com.renleria.base.net.HttpSubscriber
import com.seldanex.kangeqiu.bean.MessageActivities

/**
 * 消息（type 1）或活动（type 2）：分页读取、标记已读；未登录时提示登录
 */
class MessageListPresenter(private val api: NewsApi, private val context: Context) :
    BaseRxPresenter<MessageListView>() {

    private val adapter = MessageActivitiesAdapter()
    /**
     * Last page loaded successfully; it keeps its old value when a request fails, so the next
     * load-more asks for the same page again.
     */
    private var page = 1

    fun getAdapter(): MessageActivitiesAdapter? = adapter

    fun loadFirstPage(messageType: Int) {
        if (!LoginChecker.isLogin(context)) {
            adapter.setList(null)
            mView?.setLoadMoreEnabled(false)
            mView?.finishRefresh(false)
            mView?.showLoginRequired()
            return
        }
        if (adapter.data.isEmpty()) {
            mView?.showLoading()
        }
        loadPage(firstPage = true, messageType = messageType)
    }

    fun loadPage(firstPage: Boolean, messageType: Int) {
        // E.g. with page 3 loaded, a load-more asks for 4 and a refresh asks for 1; either number
        // is recorded only in onNext.
        val wanted = if (firstPage) 1 else page + 1
        addSubscribe(
            api.getMessageList(SPHelper.getString(context, "memberID"), messageType, wanted)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(object : HttpSubscriber<List<MessageActivities>>() {
                    override fun onNext(list: List<MessageActivities>) {
                        page = wanted
                        if (firstPage) {
                            adapter.setList(list)
                            mView?.finishRefresh(true)
                        } else {
                            adapter.addData(list)
                        }
                        // Checked after merging, so an empty next page below existing rows does
                        // not show the empty state.
                        if (adapter.data.isEmpty()) {
                            mView?.showEmpty()
                        }
                        // A page shorter than PAGE_SIZE (20) is taken as the last one; e.g. 20
                        // rows keep load-more on, while 13 turn it off.
                        mView?.setLoadMoreEnabled(list.size >= PAGE_SIZE)
                        // The list's setLoadMoreEnabled(true) also raises its next-page guard; finishing clears it.
                        mView?.finishLoadMore(true)
                    }

                    override fun onError(e: ApiException) {
                        if (firstPage) mView?.finishRefresh(false) else mView?.finishLoadMore(false)
                        // The error screen appears only when nothing is shown; rows already loaded
                        // stay after a failed load.
                        if (adapter.data.isEmpty()) {
                            mView?.showNetworkError()
                        }
                    }
                })
        )
    }

    /** The server keeps the read mark; the row loses its dot once it is stored. */
    fun markAsRead(messageType: Int, messageId: Int) {
        addSubscribe(
            api.markMessageRead(SPHelper.getString(context, "memberID"), messageType, messageId)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(object : HttpSubscriber<Int>() {
                    override fun onNext(status: Int) {
                        // The row is looked up by id when the response arrives, so a row that has
                        // left the list in the meantime is skipped.
                        val index = adapter.data.indexOfFirst { it.id == messageId }
                        if (index >= 0) {
                            adapter.data[index].message_record_status = status
                            adapter.notifyItemChanged(index)
                        }
                    }

                    // Failures are ignored, and the dot stays until a later mark succeeds.
                    override fun onError(e: ApiException) {
                    }
                })
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
