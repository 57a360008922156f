/*
 * Shows a paged list of messages or activities, chosen by the type passed in the intent, through
 * an injected MessageListPresenter that also supplies the list adapter. Page requests come on
 * first show, on pull-to-refresh, on load-more, and when scrolling down near the end of the list.
 * The loadingMore flag blocks a new next-page request while it is set, and finishLoadMore clears
 * it. The presenter reports back through the view callbacks, which drive the refresh layout and
 * switch the empty view's icon and text between the loading, empty, login-required and
 * network-error states. Tapping an item opens a target chosen by its arrival_type and may mark it
 * read.
 */
package com.seldanex.kangeqiu.ui.activity

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.main.mvp.presenter.message.MessageListPresenter
import app.client.main.mvp.view.message.MessageListView
import app.common.core.util.NetworkUtils
import com.renleria.base.helper.DeviceHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu.bean.MessageActivities
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport
import com.seldanex.kangeqiu11.R
import com.qqc.kangeqiu.R as AppR
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.jetbrains.anko.startActivity

class MessageListActivity : BaseMVPActivity<MessageListPresenter>(),
    MessageListView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Set when a next-page request starts and cleared by finishLoadMore. setLoadMoreEnabled also
     * writes its argument into it.
     */
    private var loadingMore = false

    /**
     * In initView this starting value is replaced by the intent's message_type, which is 0 when
     * the extra is missing.
     */
    private var messageType = 1 // 1消息 2活动

    override fun getLayoutId() = R.layout.acitivity_message_list

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化列表
        setupRecyclerView()

        // 设置 toolbar
        initToolbar(intent?.getStringExtra("message_title"))
        // A missing intent or extra gives 0. Every presenter request passes this value.
        messageType = intent?.getIntExtra("message_type", 0) ?: 0

        initToolbarColor(
            ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white),
            ContextCompat.getColor(this, R.color.colorText)
        )
        initNavigationIcon(R.mipmap.ic_nav_back)

        //刷新
        findViewById<SmartRefreshLayout>(AppR.id.refresh_layout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(AppR.id.refresh_layout).setOnLoadMoreListener(this)

        findViewById<ImageButton>(AppR.id.btn_refresh).setOnClickListener {
            // autoRefresh fires onRefresh, which reloads the first page.
            findViewById<SmartRefreshLayout>(AppR.id.refresh_layout).autoRefresh()
        }
        // 去登录
        findViewById<Button>(AppR.id.bt_to_login).setOnClickListener {
            startActivity<LoginActivity>()
        }

        // BaseMVPActivity attaches the view only after initView, and the logged-out branch answers at once.
        presenter.attachView(this)
        // This request depends on messageType having been read from the intent above.
        presenter.loadFirstPage(messageType)
    }

    // 更多数据
    override fun onLoadMore(table: RefreshLayout) {
        // 正在加载更多，则直接忽略
        if (loadingMore) return
        // Set before the request, so a second load-more callback or the scroll listener returns
        // early until finishLoadMore clears it.
        loadingMore = true
        presenter.loadPage(firstPage = false, messageType = messageType)
    }

    // 刷新
    override fun onRefresh(table: RefreshLayout) {
        // Reloads page one; the finishRefresh view callback ends this refresh.
        presenter.loadFirstPage(messageType)
    }

    override fun showLoading() {
        // The cast below needs R.drawable.loading to be an AnimationDrawable; any other drawable
        // type throws ClassCastException.
        findViewById<ImageView>(AppR.id.iv_rv_support).setImageResource(R.drawable.loading)
        findViewById<ImageView>(AppR.id.iv_rv_support).let {
            (it.drawable as AnimationDrawable).start()
        }
        findViewById<TextView>(AppR.id.tv_rv_support).setText(com.renleria.base.R.string.loading)
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        loadingMore = enabled
        findViewById<SmartRefreshLayout>(AppR.id.refresh_layout)?.setEnableLoadMore(enabled)
    }

    override fun finishLoadMore(success: Boolean) {
        loadingMore = false
        findViewById<SmartRefreshLayout>(AppR.id.refresh_layout)?.finishLoadMore(success)
    }

    override fun finishRefresh(success: Boolean) {
        findViewById<SmartRefreshLayout>(AppR.id.refresh_layout)?.finishRefresh(success)
    }

    private fun setupRecyclerView() {
        // This one LinearLayoutManager instance is kept so the scroll listener can ask it for the
        // last visible position.
        val layoutManager = LinearLayoutManager(mActivity)
        // Registers layout_rv_support as the list's empty view; the show* callbacks change its
        // icon, text and buttons.
        findViewById<RecyclerViewEmptySupport>(AppR.id.rv_empty_support).setEmptyView(
            findViewById<LinearLayout>(AppR.id.layout_rv_support)
        )
        findViewById<RecyclerViewEmptySupport>(AppR.id.rv_empty_support).let {
            findViewById<RecyclerViewEmptySupport>(AppR.id.rv_empty_support).setLayoutManager(
                layoutManager
            )
            // The adapter comes from the presenter; this activity only reads items from it when
            // one is tapped.
            findViewById<RecyclerViewEmptySupport>(AppR.id.rv_empty_support).adapter =
                presenter.getAdapter()
        }

        findViewById<RecyclerViewEmptySupport>(AppR.id.rv_empty_support).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Loads the next page when scrolling down with the last visible row within five of
                // the end. With 20 items the threshold is 15, so reaching row 15 with dy > 0
                // fires. With no adapter the threshold is 0.
                if (lastVisiblePosition >= findViewById<RecyclerViewEmptySupport>(AppR.id.rv_empty_support).adapter?.itemCount?.minus(
                        5
                    ) ?: 0 && dy > 0
                ) {
                    if (!loadingMore) {
                        presenter.loadPage(firstPage = false, messageType = messageType)
                        // Flips false to true, marking a request as pending in the same way
                        // onLoadMore does.
                        loadingMore = !loadingMore
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        presenter.getAdapter()?.let {
            // The cast requires adapter.data to hold MessageActivities, so the position maps
            // straight to the tapped item.
            it.setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as MessageActivities
                when (item.arrival_type) {
                    1 -> {
                        // A browser value of 0 opens the in-app WebViewActivity; any other value
                        // passes the URL to DeviceHelper.startToWebView.
                        if (item.browser == 0) {
                            WebViewActivity.openUrl(this, item.value)
                        } else {
                            DeviceHelper.startToWebView(this, item.value)
                        }
                    }
                    2 -> {
                        // A null value opens nothing. Otherwise toInt parses it as the video id,
                        // and non-numeric text throws NumberFormatException.
                        item.value?.let { value ->
                            GameVideoPlayActivity.start(this, value.toInt())
                        }
                    }
                    3 -> {
                        startActivity<NewsDetailActivity>(
                            "id" to item.value
                        )
                    }
                    4 -> {
                        // Type 4 opens MainActivity with chose set to 1. Any other arrival_type
                        // opens nothing but still reaches the read check below.
                        startActivity<MainActivity>(
                            "chose" to 1
                        )
                    }
                }

                // 记录已读
                //如果消息不已读
                if (item.message_record_status == 1) {
                    // Only status 1 sends markAsRead, so tapping an item with any other status
                    // makes no presenter call.
                    presenter.markAsRead(messageType = messageType, messageId = item.id)
                }
            }
        }


    }


    override fun showEmpty() {
        findViewById<ImageView>(AppR.id.iv_rv_support).setImageResource(R.mipmap.wushuju)
        // Only messageType 1 shows the message text. A value of 2, or 0 from a missing extra,
        // shows the activity text.
        findViewById<TextView>(AppR.id.tv_rv_support).setText(if (messageType == 1) R.string.empty_message else R.string.empty_activity)
        findViewById<TextView>(AppR.id.tv_rv_support).setTextColor(
            ContextCompat.getColor(
                mActivity,
                R.color.colorTextHint
            )
        )
    }

    override fun showLoginRequired() {
        findViewById<ImageView>(AppR.id.iv_rv_support).setImageResource(R.mipmap.wushuju)
        findViewById<TextView>(AppR.id.tv_rv_support).setText(R.string.tips_login)
        // The login button is made visible here, and nothing in this activity hides it again.
        findViewById<Button>(AppR.id.bt_to_login).visibility = View.VISIBLE
    }

    override fun showNetworkError() {
        // If the device reports a network connection, the failure shows as a service error;
        // otherwise it shows as no network.
        findViewById<ImageView>(AppR.id.iv_rv_support).setImageResource(
            if (NetworkUtils.isNetworkAvailable(mActivity)) R.mipmap.ic_service_exception else R.mipmap.ic_not_network
        )
        findViewById<TextView>(AppR.id.tv_rv_support).setText("")
        // The refresh button shown here reloads the first page through autoRefresh.
        findViewById<ImageButton>(AppR.id.btn_refresh).visibility = View.VISIBLE
    }

}
