/*
 * What MessageListPresenter drives on the list screen: loading, empty, logged-out and error
 * states, and the refresh and load-more controls.
 */
package app.client.main.mvp.view.message

import com.renleria.base.base.BaseView

/**
 * 消息/活动列表
 */
interface MessageListView : BaseView {
    fun showLoading()

    fun setLoadMoreEnabled(enabled: Boolean)

    fun finishLoadMore(success: Boolean)

    fun finishRefresh(success: Boolean)

    fun showEmpty()

    fun showLoginRequired()

    fun showNetworkError()
}
