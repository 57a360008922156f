/*
 * Shows a bottom-sheet dialog with a news item's comments, loaded page by page, where the user can
 * post comments and replies, like comments or the news item, and share it. Arguments read in
 * onCreate set the news id, like state and comment count, and onActivityCreated then wires the
 * list, the footer and the first load. Input from the dialog goes through showInputDialog to
 * postComment, and on success addLocalComment inserts the new text into the adapter without
 * reloading. All requests are added to one CompositeDisposable that is cleared in onDestroy.
 */
package com.seldanex.kangeqiu.ui.fragment.news

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.adapter.CommentAdapter
import app.common.core.event.NewsShareEvent
import app.common.core.util.CopyPopup
import app.common.core.util.LoginChecker
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.StringUtils
import com.renleria.base.helper.TimeZoneUtil
import com.renleria.base.helper.ToastHelper
import com.renleria.base.helper.UIHelper
import com.renleria.base.net.ApiException
import com.renleria.base.net.BaseModel
import com.renleria.base.net.HttpClient
import com.renleria.base.net.HttpSubscriber
import com.seldanex.kangeqiu.base.App
import com.seldanex.kangeqiu.bean.NewsCommentBean
import com.seldanex.kangeqiu.bean.NewsCommentItemBean
import com.seldanex.kangeqiu.bean.PostCommentBean
import com.seldanex.kangeqiu.bean.ReplyBean
import com.seldanex.kangeqiu.bean.UserBean
import com.seldanex.kangeqiu.ui.activity.LoginActivity
import com.seldanex.kangeqiu.widget.CommentInputDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qqc.kangeqiu.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_comment_list.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import java.util.Calendar

class CommentListFragment : DialogFragment(), OnLoadMoreListener,
    OnRefreshListener,
    OnItemClickListener,
    OnItemChildClickListener {
    /**
     * Filled from the "id" argument; passed to every request and to the detail fragment.
     */
    private var newsId: String? = null
    private var likeNum: Int = 0
    /**
     * Comment to open in the detail view when "isComment" was set.
     */
    private var commentId: String? = null
    /**
     * Whether the news item is already liked; once true, likeNews returns at once and the footer
     * like button stays disabled.
     */
    private var liked = false
    private var openCommentOnLoad = false
    /**
     * Numeric form of newsId, needed by the post request.
     */
    private var newsIdNum = 0

    private var commentAdapter: CommentAdapter? = null
    private val disposables = CompositeDisposable()
    private var inputDialog: CommentInputDialog? = null
    private var commentListener: OnCommentPostedListener? = null

    /**
     * Starts from the "disNum" argument and goes up by one per successful post, so the title can
     * change without a reload.
     */
    private var commentCount: Int? = 0
    /**
     * One-based page of the list; loadComments moves it before each request and moves it back on a
     * failed load-more.
     */
    private var page = 1
    /**
     * Backing list given to the adapter on refresh, so later addAll calls show up after a notify.
     */
    private var comments = mutableListOf<NewsCommentItemBean>()

    private fun loadComments(isRefresh: Boolean) {
        // The page moves before the response arrives, so onError has to step it back. For example,
        // a load-more from page 2 asks for page 3, and if that fails, page returns to 2.
        if (isRefresh) page = 1 else page++

        App.getApplication().appComponent.apiService()
            .getCommentList(newsId, page)
            .compose(HttpClient.rxSchedulerHelper<BaseModel<NewsCommentBean>>())
            .compose(HttpClient.handleResult())
            .subscribeWith(object : HttpSubscriber<NewsCommentBean>() {
                override fun onNext(t: NewsCommentBean) {
                    // The server's total replaces whatever count the title showed before.
                    tv_comment_title.text = getString(R.string.news_detail_wonderful_comment, t.total)

                    t.data?.let {
                        // A refresh drops the old rows before the new ones are added, while a
                        // load-more appends to them.
                        if (isRefresh) comments.clear()
                        comments.addAll(it)
                        if (isRefresh) {
                            // setNewData binds the adapter to the same comments list, so later
                            // load-more appends only need notifyDataSetChanged.
                            commentAdapter?.setNewData(comments)
                            commentAdapter?.notifyDataSetChanged()
                            refresh_layout.finishRefresh()
                            refresh_layout.setEnableLoadMore(true)
                        } else {
                            commentAdapter?.notifyDataSetChanged()
                            refresh_layout.finishLoadMore()
                        }
                    }
                    // An empty page marks the list as ended. The empty view is shown only if the
                    // first page is empty, so earlier rows stay visible.
                    if (t.data?.isEmpty() == true) {
                        if (page == 1) {
                            showEmptyView()
                        }
                        refresh_layout.setNoMoreData(true)
                    }
                }

                override fun onError(e: ApiException?) {
                    if (isRefresh) refresh_layout.finishRefresh()
                    else refresh_layout.finishLoadMore()

                    // A failed first page hides the list behind the empty view. A failed later
                    // page restores the counter and turns load-more off.
                    if (page == 1) {
                        showEmptyView()
                    } else {
                        page--
                        refresh_layout.setEnableLoadMore(false)
                    }
                }
            })
            .let { disposables.add(it) }
    }

    /**
     * Toggles the like on one row. userIsLike is taken as 0 for not liked and 1 for liked.
     */
    private fun likeComment(position: Int, commentId: String, userIsLike: Int) {
        App.getApplication().appComponent.apiService()
            .likeComment(commentId)
            .compose(HttpClient.rxSchedulerHelper<BaseModel<*>>())
            .subscribeWith(
                object : HttpSubscriber<BaseModel<*>>() {
                    override fun onNext(t: BaseModel<*>) {
                        if (t.code == HttpClient.OK) {
                            // Both the flag and the count are updated locally after an OK code.
                            // For example, like "12" with userIsLike 0 becomes "13" with
                            // userIsLike 1, and unliking reverses it.
                            commentAdapter?.getItem(position)?.userIsLike = if (userIsLike == 0) 1 else 0
                            commentAdapter?.getItem(position)?.like = ((commentAdapter?.getItem(position)?.like?.toInt() ?: 0) + if (userIsLike == 0) 1 else -1).toString()
                            commentAdapter?.notifyItemChanged(position)

                        }
                        // The server message is shown whether or not the code was OK.
                        ToastHelper.showShort(context, t.message)
                    }

                    override fun onError(e: ApiException?) {
                        e?.message?.let { ToastHelper.showShort(context, it) }
                    }
                }
            )
            .let { disposables.add(it) }
    }

    /**
     * One-way like of the news item itself; there is no unlike path here.
     */
    private fun likeNews() {
        if (liked) return

        context?.let {
            // A user who isn't logged in is sent to the login screen and no request is made.
            if (LoginChecker.isLogin(it)) {
                App.getApplication().appComponent.apiService()
                    .likeNews(newsId)
                    .compose(HttpClient.rxSchedulerHelper<BaseModel<*>>())
                    .subscribeWith(object : HttpSubscriber<BaseModel<*>>() {
                        override fun onNext(t: BaseModel<*>) {
                            if (t.code == HttpClient.OK) {
                                likeNum++
                                liked = true
                                // Redraws the footer with the new count and disables the button
                                // now that liked is true.
                                updateFooterAwesome(it)
                            }

                            ToastHelper.showShort(context, t.message)
                        }

                        override fun onError(e: ApiException?) {
                            e?.message?.let { message -> ToastHelper.showShort(context, message) }
                        }
                    })
                    .let { disposables.add(it) }
            } else {
                requireActivity().startActivity<LoginActivity>()
            }
        }
    }

    /**
     * Opens the detail fragment for commentId as a child of this dialog, passing along the current
     * like state.
     */
    private fun openCommentDetail() {
        val fragment = CommentDetailFragment()
        val arguments = Bundle()
        arguments.putString("id", newsId)
        arguments.putInt("likeNum", likeNum)
        arguments.putBoolean("isLike", liked)
        arguments.putString("commentId", commentId)
        fragment.arguments = arguments

        if (!fragment.isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(fragment, "commentDetailFragment")
            // commitAllowingStateLoss lets the transaction go through even after the host state
            // has been saved.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * commentId is "0" for a top-level comment, or the id of the comment being answered.
     */
    private fun postComment(position: Int, comment: String, commentId: String, userId: String) {
        App.getApplication().appComponent.apiService()
            .postComment(1, newsIdNum, "1510001", commentId, userId, comment)
            .compose(HttpClient.rxSchedulerHelper<BaseModel<PostCommentBean>>())
            .compose(HttpClient.handleResult())
            .subscribeWith(object : HttpSubscriber<PostCommentBean>() {
                override fun onNext(t: PostCommentBean) {
                    // commentCount is nullable, so the increment is done with a safe call.
                    commentCount = commentCount?.plus(1)
                    tv_comment_title.text = getString(R.string.news_detail_wonderful_comment, (commentCount).toString())

                    // Lets the host update its own comment count or UI.
                    commentListener?.onCommentPosted()
                    // userId doubles as the parent id that addLocalComment uses to tell a reply
                    // from a top-level comment.
                    addLocalComment(position, t.id, comment, userId)
                    // The draft is cleared only after success, so a failed send keeps the text in
                    // the dialog.
                    inputDialog?.clearDraft()

                    ToastHelper.showShort(context, context?.getString(R.string.comment_successful))
                }

                override fun onError(exception: ApiException) {
                    ToastHelper.showShort(context, exception.message)
                }
            })
            .let { disposables.add(it) }

        // The dialog closes right after the request is sent, not when the reply comes back.
        inputDialog?.dismiss()
    }

    /**
     * Shows a just-posted comment without reloading, using the nickname and avatar saved in
     * SPHelper as the author.
     */
    private fun addLocalComment(position: Int, id: String, content: String, parentId: String) {
        var comment = NewsCommentItemBean()
        var user = UserBean()
        context?.let { context ->
            user.id = SPHelper.getString(context, "memberID")
            user.nickname = SPHelper.getString(context, "name")
            user.avatar = SPHelper.getString(context, "avatar")
        }
        // A parent id of "0" means a new top-level comment; anything else is a reply
        if (parentId == "0") {
            // A top-level comment goes to index 0 with zero likes and the current time. For
            // example, typing in the footer passes "0" all the way through and the text appears
            // first in the list.
            commentAdapter?.let { adapter ->
                comment.id = id
                comment.user = user
                comment.content = content
                comment.userIsLike = 0
                comment.like = "0"
                comment.type = 1
                comment.time = TimeZoneUtil.secondToTime(Calendar.getInstance().timeInMillis);
                adapter.addData(0, comment)
                adapter.notifyDataSetChanged()
            }
        } else {
            // A reply is added to the front of the replies of the row at position, and only that
            // row is redrawn. For example, replying to row 3 whose id is "42" adds to row 3.
            commentAdapter?.let { adapter ->
                adapter.getItem(position)?.let { comment ->
                    val replyBean = ReplyBean()
                    replyBean.user = user
                    replyBean.content = content

                    (comment.replies as MutableList<ReplyBean>?)?.add(0, replyBean)
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Views are reached through the synthetic accessors, so all wiring happens here, after
     * onCreateView has inflated the layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Shows the title with an empty count until the first page gives the total.
        tv_comment_title.text = getString(R.string.news_detail_wonderful_comment, "")

        refresh_layout.setEnableRefresh(true)
        refresh_layout.setEnableLoadMore(true)
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setOnLoadMoreListener(this)

        commentAdapter = CommentAdapter()
        // A long press marks the row while a copy popup shows its text. The mark is cleared back
        // to -1 when the popup closes.
        commentAdapter?.setOnItemLongClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as NewsCommentItemBean
            commentAdapter?.longClickPosition = position
            val copyPopup = CopyPopup()
            copyPopup.setOnDismissListener {
                commentAdapter?.longClickPosition = -1
            }
            copyPopup.show(context, view, model.content)
            // Returning false leaves the long press unconsumed.
            false
        }
        commentAdapter?.setOnItemChildClickListener() { adapter, view, position ->
            val model = adapter.getItem(position) as NewsCommentItemBean
            when (view.id) {
                R.id.tv_comment_awesome -> {
                    model.id?.let {
                        likeComment(position, it, model.userIsLike)
                    }
                }
                R.id.tv_comment_content -> {
                    // Tapping the text opens a reply to that comment. The comment id is passed
                    // both as the target id and as the parent id.
                    showInputDialog(position, model.id.toString(), model.id.toString(), model.user?.nickname.toString())
                }
            }
        }
        commentAdapter?.setOnItemClickListener() { adapter, view, position ->
            val model = adapter.getItem(position) as NewsCommentItemBean
            showInputDialog(position, model.id.toString(), model.id.toString(), model.user?.nickname.toString())
        }

        // Tapping a reply opens the detail fragment for that comment, built the same way as
        // openCommentDetail.
        commentAdapter?.setOnReplyClickListener(object : CommentAdapter.OnReplyClickListener {
            override fun onReplyClick(commentId: String) {
                val fragment = CommentDetailFragment()
                val arguments = Bundle()
                arguments.putString("id", newsId)
                arguments.putInt("likeNum", likeNum)
                arguments.putBoolean("isLike", liked)
                arguments.putString("commentId", commentId)
                fragment.arguments = arguments

                if (!fragment.isAdded) {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.add(fragment, "commentDetailFragment")
                    transaction.commitAllowingStateLoss()
                }
            }

        })
        rv_comment.adapter = commentAdapter
        rv_comment.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        tv_footer_input.setOnClickListener {
            // The footer input always starts a top-level comment, with position 0 and "0" as both
            // ids.
            showInputDialog(0, "0", "0", "")
        }
        ll_footer_awesome.setOnClickListener {
            likeNews()
        }
        iv_footer_share.setOnClickListener {
            // Asks the host, through EventBus, to share this news item.
            EventBus.getDefault().post(NewsShareEvent(5, newsId))
        }

        context?.let { context ->

            if (LoginChecker.isLogin(context)) {
                // A locally stored avatar is preferred over the saved avatar URL; both fall back
                // to the default image.
                val avatarLocal = SPHelper.getString(context, "local")
                val avatar = SPHelper.getString(context, "avatar")
                if (!avatarLocal.isNullOrEmpty()) {
                    iv_footer_avatar.setAvatarUrl(avatarLocal, R.mipmap.ic_news_avatar, R.mipmap.ic_news_avatar)
                } else {
                    iv_footer_avatar.setAvatarUrl(avatar, R.mipmap.ic_news_avatar, R.mipmap.ic_news_avatar)
                }

            }
            updateFooterAwesome(context)
        }


        loadComments(true)

        // Set from the "isComment" argument, this opens the detail view straight away on top of
        // the list.
        if (openCommentOnLoad) {
            openCommentDetail()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the same argument keys that openCommentDetail writes for CommentDetailFragment.
        arguments?.let { bundle ->
            newsId = bundle.getString("id")
            commentId = bundle.getString("commentId")
            likeNum = bundle.getInt("likeNum", 0)
            liked = bundle.getBoolean("isLike", false)
            openCommentOnLoad = bundle.getBoolean("isComment", false)
            commentCount = bundle.getInt("disNum", 0)
        }
        // toInt throws if newsId isn't a decimal integer; a null id leaves newsIdNum at 0.
        newsId?.let { newsIdNum = it.toInt() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_comment_list, container)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Every request started by this fragment is disposed here.
        disposables.clear()
        // The input dialog holds a Context, so it is dismissed and dropped along with the
        // fragment.
        inputDialog?.dismiss()
        inputDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Places the dialog at the bottom, full width, at 88% of the screen height. For example, a
        // 2000 px screen gives a 1760 px sheet.
        dialog?.window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = (UIHelper.getScreenHeight(context) * 0.88f).toInt()
            params.windowAnimations = R.style.BottomEnterOutAnim

            it.attributes = params

        }
    }

    /**
     * Triggered by the refresh layout when the user scrolls to the end.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadComments(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadComments(true)
    }

    /**
     * Same behaviour as the item click lambda set on the adapter in onActivityCreated.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = adapter.getItem(position) as NewsCommentItemBean
        showInputDialog(position, model.id.toString(), model.id.toString(), model.user?.nickname.toString())
    }

    /**
     * Same branching as the child click lambda set in onActivityCreated: like for the like view,
     * reply for the text view.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = adapter.getItem(position) as NewsCommentItemBean
        when (view.id) {
            R.id.tv_comment_awesome -> {
                model.id?.let {
                    likeComment(position, it, model.userIsLike)
                }
            }
            R.id.tv_comment_content -> {
                showInputDialog(position, model.id.toString(), model.id.toString(), model.user?.nickname.toString())
            }
        }
    }

    /**
     * The listener is called after each successful post.
     */
    fun setCommentListener(commentListener: OnCommentPostedListener) {
        this.commentListener = commentListener
    }

    /**
     * Nothing here switches the list back, so once shown the empty view stays until the fragment
     * is rebuilt.
     */
    fun showEmptyView() {
        refresh_layout.visibility = View.GONE
        tv_comment_empty.visibility = View.VISIBLE
    }

    /**
     * Each call builds a new dialog whose send callback captures this row's position and ids. The
     * earlier dialog reference is simply replaced.
     */
    private fun showInputDialog(position: Int, commentId: String, userId: String, nickname: String) {
        // The login check uses the application context, so it works even if this fragment is
        // detached.
        if (!LoginChecker.isLogin(App.getApplication())) {
            context?.let {
                it.startActivity<LoginActivity>()
            }
            return
        }

        if (inputDialog != null) inputDialog = null
        context?.let { context ->
            inputDialog = CommentInputDialog(context, R.style.CommentDialogStyle2, userId, nickname)
            inputDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            inputDialog?.setHintText(getString(R.string.news_detail_input_tips))
            inputDialog?.show()
            inputDialog?.setOnCommentInputListener(object : CommentInputDialog.OnCommentInputListener {
                override fun onSend(comment: String) {
                    postComment(position, comment, commentId, userId)
                }

            })
        }

        // Sets the reply target on whichever dialog is current.
        inputDialog?.updateUser(userId, nickname)
    }

    /**
     * Shows the like count, or the default label when it is zero. The like controls are only ever
     * disabled here, never re-enabled.
     */
    private fun updateFooterAwesome(context: Context) {
        var awesome = if (likeNum != 0) StringUtils.convertNumber(likeNum) else getString(R.string.news_awesome)
        tv_footer_awesome.text = awesome
        if (LoginChecker.isLogin(context) && liked) {
            ll_footer_awesome.isEnabled = false
            iv_footer_awesome.isEnabled = false
            tv_footer_awesome.isEnabled = false
            iv_footer_awesome.setImageResource(R.mipmap.ic_news_awesome_blue)
            tv_footer_awesome.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
        }
    }

    /**
     * Implemented by the host to hear about successful posts.
     */
    interface OnCommentPostedListener {
        fun onCommentPosted()
    }
}
