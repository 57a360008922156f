/*
 * Shows one news comment as a bottom sheet dialog, with its replies in pages, and lets the user
 * like that comment, like a reply, like the news item and post replies. onCreate reads the comment
 * id, the news id and the news like state from the arguments. onActivityCreated wires the views
 * and starts the first load through loadComments, whose CommentLoadSubscriber fills the header and
 * the reply list. page holds the last page asked for and is rolled back when a later page fails.
 * After a successful like or post, the local fields and views change in place instead of
 * reloading, and every request joins one CompositeDisposable that onDestroy clears.
 */
package com.seldanex.kangeqiu.ui.fragment.news

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.seldanex.kangeqiu.bean.NewsCommentDetailBean
import com.seldanex.kangeqiu.bean.NewsCommentItemBean
import com.seldanex.kangeqiu.bean.PostCommentBean
import com.seldanex.kangeqiu.bean.UserBean
import com.seldanex.kangeqiu.ui.activity.LoginActivity
import com.seldanex.kangeqiu.ui.activity.PhotoViewerActivity
import com.seldanex.kangeqiu.widget.CommentInputDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qqc.kangeqiu.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_comment_detail.*
import main.app.core.adapter.CommentPhotoAdapter
import main.app.core.adapter.CommentReplyAdapter
import app.common.core.event.NewsShareEvent
import main.app.core.util.CommentActionPopup
import app.common.core.util.LoginChecker
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import java.util.ArrayList
import java.util.Calendar

/**
 * Acts as its own refresh, load-more and adapter click listener, so the reply list and the refresh
 * layout call back into the overrides below.
 */
class CommentDetailFragment: DialogFragment(), OnLoadMoreListener, OnRefreshListener, OnItemClickListener, OnItemChildClickListener{
    private var newsId: String? = null
    /**
     * Id of the main comment; loads, likes of the main comment and every reply post use it, the
     * posts as parentId.
     */
    private var commentId:String = "0"
    /**
     * Numeric form of newsId, sent by postComment; stays 0 when the arguments carry no id.
     */
    private var newsIntId:Int = 0
    private var userId:String? = null
    /**
     * Author nickname of the main comment, filled on each load and used as the reply target name
     * when replying to the main comment.
     */
    private var nickname: String = ""
    /**
     * likeNum and isLiked hold the footer like state of the news item, while likeCount and
     * userIsLike below hold that of the main comment.
     */
    private var likeNum:Int = 0
    private var isLiked: Boolean = false
    private var likeCount:Int = 0
    private var userIsLike:Int = 0
    private var commentAdapter: CommentReplyAdapter? = null
    private val disposables = CompositeDisposable()
    private var inputDialog: CommentInputDialog? = null
    /**
     * Kept as text because it goes straight into the all_reply string; postComment adds one after
     * each successful post.
     */
    private var replyCount = "0"
    /**
     * 1-based page of replies; loadComments moves it before each request and the error path moves
     * it back.
     */
    private var page = 1
    /**
     * The list the adapter gets on refresh; a load-more appends here and only notifies the
     * adapter.
     */
    private val replies: MutableList<NewsCommentItemBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            commentId = bundle.getString("commentId").toString()
            likeNum = bundle.getInt("likeNum")
            isLiked = bundle.getBoolean("isLike")
            newsId = bundle.getString("id")
            if (newsId != null){
                // parseInt throws NumberFormatException when the id is not a plain integer.
                newsIntId = Integer.parseInt(newsId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_comment_detail,container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title format gets an empty argument, so only its fixed text shows.
        tv_detail_title.text = getString(R.string.comment_detail,"")
        tv_all_reply.text = getString(R.string.all_reply,replyCount)
        refresh_layout.setEnableRefresh(true)
        refresh_layout.setEnableLoadMore(true)
        refresh_layout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        refresh_layout.setOnLoadMoreListener { refreshLayout -> onLoadMore(refreshLayout) }

        commentAdapter = CommentReplyAdapter()
        // A long press highlights the row and opens a CommentActionPopup with the reply text; the
        // dismiss listener clears the highlight again with -1.
        commentAdapter?.setOnItemLongClickListener(object : com.chad.library.adapter.base.listener.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                val comment = adapter.getItem(position) as NewsCommentItemBean
                // keep the pressed item highlighted while the popup is open
                commentAdapter?.setSelectedPosition(position)
                val popup = CommentActionPopup()
                popup.setOnDismissListener(object : CommentActionPopup.OnDismissListener {
                    override fun onDismiss() {
                        commentAdapter?.setSelectedPosition(-1)
                    }
                })
                popup.show(context, view, comment.content)
                return false
            }
        })
        commentAdapter?.setOnItemChildClickListener(this)
        commentAdapter?.setOnItemClickListener(this)
        rv_comment.adapter = commentAdapter
        rv_comment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Likes the main comment; handleLike returns at once when userIsLike is already 1.
        tv_comment_awesome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                handleLike(false,0,commentId,userIsLike)
            }
        })
        // The footer input and the header both reply to the main comment, so parent and target are
        // both commentId and no avatar is passed.
        tv_footer_input.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showCommentDialog(commentId,commentId,nickname,"")
            }
        })
        cl_comment_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showCommentDialog(commentId,commentId,nickname,"")
            }
        })
        // This footer button likes the news item, not the comment.
        ll_footer_awesome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                likeNews()
            }
        })
        iv_footer_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventBus.getDefault().post(NewsShareEvent(5,newsId))
            }
        })
        val mContext = context
        if (mContext != null){
            // A logged-in user's footer avatar comes from the "local" key when it is non-empty and
            // from "avatar" otherwise.
            if (LoginChecker.isLoggedIn(mContext)){
                val avatar = SPHelper.getString(mContext,"local")
                val localAvatar = SPHelper.getString(mContext,"avatar")
                if (avatar != null && avatar.isNotEmpty()){
                    iv_footer_avatar.setAvatarUrl(avatar,R.mipmap.ic_news_avatar,R.mipmap.ic_news_avatar)
                }else{
                    iv_footer_avatar.setAvatarUrl(localAvatar,R.mipmap.ic_news_avatar,R.mipmap.ic_news_avatar)
                }
            }
            // Sets the footer like count and state from the arguments before any request returns.
            refreshAwesomeView(mContext)
        }
        loadComments(true)
    }

    /**
     * The dialog window exists only from here on, so its size is set here: pinned to the bottom,
     * full width and 88% of the screen height, e.g. 1760 px on a 2000 px screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (window != null){
            window.setBackgroundDrawableResource(R.color.transparent)
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = (UIHelper.getScreenHeight(context) * 0.88f).toInt()
            params.windowAnimations = R.style.BottomEnterOutAnim
            window.attributes = params
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops every pending request and closes any open input dialog, so neither acts on this
        // fragment after it is destroyed.
        disposables.clear()
        if (inputDialog != null){
            inputDialog?.dismiss()
            inputDialog = null
        }
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadComments(false)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadComments(true)
    }

    /**
     * Tapping a reply opens the input aimed at that reply while keeping the main comment as
     * parent.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val comment = adapter.getItem(position) as NewsCommentItemBean
        showCommentDialog(commentId,comment.id.toString(),comment.user?.nickname.toString(),comment.user?.avatar.toString())
    }

    /**
     * A row's like button passes its position so the success handler can update just that row; a
     * tap on the content text opens a reply to it.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.getItem(position) as NewsCommentItemBean
        when (view.id){
            R.id.tv_comment_awesome -> {
                val id = bean.id
                // Replies without an id cannot be liked, so nothing happens for them.
                if (id != null){
                    handleLike(true,position,id,bean.userIsLike)
                }
            }
            R.id.tv_comment_content -> {
                showCommentDialog(commentId,bean.id.toString(),bean.user?.nickname.toString(),bean.user?.avatar.toString())
            }
        }
    }

    /**
     * Refresh resets to page 1 and load-more asks for the next page; if that request fails,
     * onError steps back, e.g. 2 goes to 3 and back to 2, so the next load-more asks for page 3
     * again.
     */
    private fun loadComments(refresh: Boolean) {
        if (refresh){
            page = 1
        }else{
            page +=1
        }
        // The subscriber keeps the refresh flag to choose between replacing and appending and to
        // know which indicator to finish.
        val subscriber = CommentLoadSubscriber(this,refresh)
        App.getApplication().appComponent.apiService()
            .getCommentDetail(commentId, page)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
            .subscribeWith(subscriber)
        // onDestroy disposes every load, like and post started here.
        disposables.add(subscriber)
    }

    /**
     * Hides the whole refresh layout, header included, and shows the empty text instead.
     */
    fun showEmptyState(){
        refresh_layout.visibility = View.GONE
        tv_comment_empty.visibility = View.VISIBLE
    }

    /**
     * Each loaded page rewrites the whole header, reply count, author and main comment like state,
     * then adds its replies to the list.
     */
    inner class CommentLoadSubscriber(private val fragment: CommentDetailFragment,
                                      private val refresh:Boolean): HttpSubscriber<NewsCommentDetailBean>(){
        override fun onNext(t: NewsCommentDetailBean) {
            fragment.replyCount = t.commentsNum.toString()
            userId = t.user?.id.toString()
            nickname = t.user?.nickname.toString()
            cl_comment_detail.tag = t.user
            fragment.tv_detail_title.text = getString(R.string.comment_detail,"")
            // Account identity "2" shows the identity badge and picks a different name color; any
            // other value, null included, hides it.
            fragment.iv_account_identity.visibility = if(t.user?.account_identity.equals("2")) View.VISIBLE else View.GONE
            val mContext = context
            if(mContext != null){
                val color = ContextCompat.getColor(mContext,if(t.user?.account_identity.equals("2")) R.color.color_FA6400 else R.color.color_009AFF)
                fragment.tv_comment_name.setTextColor(color)
            }
            iv_comment_avatar.setAvatarUrl(t.user?.avatar,R.mipmap.ic_news_avatar,R.mipmap.ic_news_avatar)
            tv_comment_content.text = t.content
            tv_comment_name.text = t.user?.nickname
            tv_comment_time.text = t.time
            tv_all_reply.text =  getString(R.string.all_reply,replyCount)
            // A null like count counts as 0; text that is not a number makes toInt throw.
            likeCount = t.like?.toInt() ?: 0
            userIsLike = t.userIsLike
            updateAwesomeView(tv_comment_awesome,userIsLike,formatLikeCount(likeCount))

            // The grid has three columns and shows at most the first three images, yet tapping
            // passes the full list to the viewer, e.g. 5 images show 3 and open all 5.
            val images = t.imgList
            if (images != null){
                // the grid shows at most three images
                val imageList = ArrayList<String>()
                if (images.size >= 3){
                    imageList.addAll(images.subList(0,3))
                }else{
                    imageList.addAll(images)
                }
                val imageAdapter = CommentPhotoAdapter(imageList.size)
                imageAdapter.setNewData(imageList)
                imageAdapter.setOnItemClickListener(PhotoClickListener(images,fragment))
                val imageManager = GridLayoutManager(context,3)
                fragment.rv_comment_photo.layoutManager = imageManager
                fragment.rv_comment_photo.adapter = imageAdapter
            }
            // Null and empty lists both hide the grid.
            fragment.rv_comment_photo.visibility = if (t.imgList.isNullOrEmpty()) View.GONE else View.VISIBLE
            val replyList = t.replies
            if (replyList != null){
                // On refresh the old replies are cleared before the new page is added, so pulling
                // down never duplicates rows.
                if (refresh){
                    replies.clear()
                }
                replies.addAll(replyList)
                if (refresh){
                    commentAdapter?.setNewData(replies)
                    commentAdapter?.notifyDataSetChanged()
                    refresh_layout.finishRefresh()
                }else{
                    commentAdapter?.notifyDataSetChanged()
                    refresh_layout.finishLoadMore()
                }
            }
            // An empty page stops further load-more; on page 1 it also means there are no replies
            // at all, so the empty state shows.
            if (replyList != null && replyList.isEmpty()){
                if (page == 1){
                    showEmptyState()
                }
                refresh_layout.setNoMoreData(true)
            }
        }

        /**
         * Finishes whichever indicator is running; a failure on the first page shows the empty
         * state, while a later failure rolls page back and re-enables load-more for a retry.
         */
        override fun onError(e: ApiException) {
            if (refresh){
                refresh_layout.finishRefresh()
            }else{
                refresh_layout.finishLoadMore()
            }
            if (page == 1){
                showEmptyState()
            }else{
                page -= 1
                refresh_layout.setEnableLoadMore(true)
            }
        }
        /**
         * Any tapped thumbnail opens the viewer with the complete image list under the "photo"
         * key; the position is not passed on.
         */
        inner class PhotoClickListener(private val imgList: List<String>,
                                       private val owner: CommentDetailFragment?): OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val mContext = owner?.context
                mContext?.let { it.startActivity<PhotoViewerActivity>("photo" to imgList) }
            }
        }
    }

    /**
     * Likes either a reply row (isListItem, with its position) or the main comment; state 1 means
     * already liked, so no request is sent.
     */
    private fun handleLike(isListItem: Boolean,
                           position: Int,
                           id: String,
                           state: Int
    ) {
        if (state == 1){
            return
        }
        context?.let {
            if (!LoginChecker.isLoggedIn(it)){
                requireActivity().startActivity<LoginActivity>()
                return
            }
        }
        // This call does not go through handleResult, so onNext gets the raw BaseModel and checks
        // code itself; the server message is shown as a toast whatever the code is.
        val subscriber = object : HttpSubscriber<BaseModel<*>>() {
            override fun onNext(t: BaseModel<*>) {

                if (t.code == HttpClient.OK) {
                    // On success the local count goes up by one rather than reloading, e.g. a row
                    // like of "12" becomes "13" and null becomes "1".
                    if(isListItem) {
                        (commentAdapter?.getItem(position) as? NewsCommentItemBean)?.userIsLike = if (state == 0) 1 else 0
                        (commentAdapter?.getItem(position) as? NewsCommentItemBean)?.let { it.like = (((commentAdapter?.getItem(position) as? NewsCommentItemBean)?.like?.toInt() ?: 0) + 1).toString() }
                        commentAdapter?.notifyItemChanged(position)
                    }else{
                        userIsLike = if (state == 0) 1 else 0
                        likeCount += 1
                        // Passing 1 shows the liked icon and disables the button, so it cannot be
                        // sent twice.
                        updateAwesomeView(tv_comment_awesome,1,formatLikeCount(likeCount))
                    }
                }
                ToastHelper.showShort(context, t.message)
            }

            override fun onError(e: ApiException?) {
                e?.message?.let {
                    ToastHelper.showShort(context, it)
                }
            }
        }
        App.getApplication().appComponent.apiService()
            .likeComment(id)
            .compose(HttpClient.rxSchedulerHelper())
            .subscribeWith(subscriber)
        disposables.add(subscriber)
    }

    /**
     * Likes the news item only once: after a success isLiked blocks further calls, and a
     * logged-out user goes to login instead.
     */
    private fun likeNews() {
        if (isLiked) return
        context?.let {
            if (LoginChecker.isLoggedIn(it)){
                val subscriber = AwesomeSubscriber(it,this)
                App.getApplication().appComponent.apiService()
                    .likeNews(newsId)
                    .compose(HttpClient.rxSchedulerHelper())
                    .subscribeWith(subscriber)
                disposables.add(subscriber)
            }else{
                requireActivity().startActivity<LoginActivity>()
            }
        }
    }

    /**
     * On an OK code it raises likeNum and sets isLiked, then refreshAwesomeView turns the footer
     * blue and disables it.
     */
    inner class AwesomeSubscriber(private val context: Context,
                                  private val fragment: CommentDetailFragment):HttpSubscriber<BaseModel<*>>(){
        override fun onNext(t: BaseModel<*>) {
            if (t.code == HttpClient.OK) {
                likeNum++
                isLiked = true
                refreshAwesomeView(context)
            }
            ToastHelper.showShort(fragment.context, t.message)
        }

        override fun onError(e: ApiException?) {
            e?.message?.let { ToastHelper.showShort(fragment.context, it) }
        }
    }

    /**
     * Logged-out users go to login. Otherwise a new input dialog replaces the old reference, and
     * its send callback posts with the given parent and target; callers always pass commentId as
     * parentId and either commentId or a reply id as targetId.
     */
    private fun showCommentDialog(parentId: String, targetId: String, targetNickname: String,targetAvatar:String) {
        if (!LoginChecker.isLoggedIn(App.getApplication())) {
            context?.let { it.startActivity<LoginActivity>() }
            return
        }
        inputDialog = null
        context?.let {
            inputDialog = CommentInputDialog(it, R.style.CommentDialogStyle2,targetId,targetNickname)
            inputDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            inputDialog?.setHintText(getString(R.string.news_detail_input_tips))
            inputDialog?.show()
            inputDialog?.setOnCommentInputListener(object : CommentInputDialog.OnCommentInputListener {
                override fun onSend(comment: String) {
                    postComment(comment,parentId,targetId,targetNickname,targetAvatar)
                }
            })
        }
        inputDialog?.updateUser(targetId,targetNickname)
    }

    /**
     * The input dialog is dismissed as soon as the request starts; only on success is the reply
     * counted, added to the list and the draft cleared.
     */
    private fun postComment(content: String,
                            parentId: String,
                            targetId: String,
                            targetNickname: String,
                            targetAvatar: String) {
        val subscriber = object : HttpSubscriber<PostCommentBean>() {
            override fun onNext(t: PostCommentBean) {
                // A reply count that is not a number counts as 0, so "7" becomes "8" and "abc"
                // becomes "1".
                replyCount = ((replyCount.toIntOrNull() ?: 0) + 1).toString()
                tv_all_reply.text = getString(R.string.all_reply,replyCount)
                addReplyToList(t.id,content,targetId,targetNickname,targetAvatar)
                inputDialog?.clearDraft()
                ToastHelper.showShort(context, context?.getString(R.string.comment_successful))
            }

            override fun onError(exception: ApiException) {
                ToastHelper.showShort(context, exception.message)
            }
        }
        App.getApplication().appComponent.apiService()
            .postComment(1,newsIntId,"1510001",parentId,targetId,content)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult<PostCommentBean>())
            .subscribeWith(subscriber)
        disposables.add(subscriber)
        inputDialog?.dismiss()
    }

    /**
     * Builds the new reply locally from the stored profile keys memberID, name and avatar, so it
     * shows at once without reloading; the userId parameter is the reply target id and hides the
     * field of the same name.
     */
    private fun addReplyToList(replyId: String?,
                               content: String?,
                               userId: String,
                               nickname: String,
                               avatar: String) {
        val replyData = NewsCommentItemBean()
        val user = UserBean()
        context?.let {
            user.id = SPHelper.getString(it,"memberID")
            user.nickname = SPHelper.getString(it,"name")
            user.avatar = SPHelper.getString(it,"avatar")
        }
        replyData.user = user
        replyData.id = replyId
        replyData.content = content
        replyData.userIsLike = 0
        replyData.like = "0"
        replyData.type = 1
        val calendar = Calendar.getInstance()
        replyData.time = TimeZoneUtil.secondToTime(calendar.timeInMillis)
        // A target equal to the main comment id marks a direct reply; otherwise the reply carries
        // the target's id, nickname and avatar as replyUser.
        if (commentId == userId){
            replyData.isMainReply = true
        }else{
            replyData.isMainReply = false
            val replyUser = UserBean()
            replyUser.id = userId
            replyUser.nickname = nickname
            replyUser.avatar = avatar
            replyData.replyUser = replyUser
        }
        // The new reply goes at position 0, so it shows at the top of the list.
        commentAdapter?.addData(0,replyData)
        commentAdapter?.notifyDataSetChanged()
    }


    /**
     * A count of 0 shows the like label instead of "0"; without a context it returns an empty
     * string.
     */
    private fun formatLikeCount(likeCount: Int): String {
        return if (likeCount != 0) StringUtils.convertNumber(likeCount)
        else context?.getString(R.string.news_awesome) ?: ""
    }

    /**
     * Liked (1) shows the blue icon, primary color and a disabled view; any other value shows the
     * black icon, grey text and an enabled view. Nothing changes when the fragment has no context.
     */
    private fun updateAwesomeView(v: TextView, isLike: Int, likeCount: String) {
        context?.let {
            if (isLike == 1) {
                v.setCompoundDrawables(getAwesomeDrawable(R.mipmap.ic_news_awesome_blue), null, null, null)
                v.isEnabled = false
                v.setTextColor(ContextCompat.getColor(it, R.color.colorPrimary))
            } else {
                v.setCompoundDrawables(getAwesomeDrawable(R.mipmap.ic_news_awesome_black), null, null, null)
                v.isEnabled = true
                v.setTextColor(ContextCompat.getColor(it, R.color.color_999999))
            }
            v.text = likeCount
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size here; without them the icon would have no size.
     */
    private fun getAwesomeDrawable(resId: Int): Drawable? {
        context?.let {
            val drawable = ContextCompat.getDrawable(it, resId)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            return drawable
        }
        return null
    }

    /**
     * The footer count is always rewritten, but the liked look is applied only when logged in and
     * isLiked; nothing here turns the button back on.
     */
    private fun refreshAwesomeView(context: Context) {
        val likeCount = if (likeNum != 0) {
            StringUtils.convertNumber(likeNum)
        } else {
            getString(R.string.news_awesome)
        }
        tv_footer_awesome.text = likeCount

        if (LoginChecker.isLoggedIn(context) && isLiked) {
            ll_footer_awesome.isEnabled = false
            iv_footer_awesome.isEnabled = false
            tv_footer_awesome.isEnabled = false
            iv_footer_awesome.setImageResource(R.mipmap.ic_news_awesome_blue)
            tv_footer_awesome.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
        }
    }
}
