/*
 * Shows the first page of an article's comments, fetched once the view exists, for the id given to
 * newInstance. A tap reports the row's position and the comment's data to the listener.
 * onCommentAdded and onReplyAdded change the adapter's data in place. The positions they use are
 * indexes into that data, the same ones the tap reports.
 */
package sport.client.app.ui.fragment.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.adapter.CommentAdapter
import com.renleria.base.net.ApiException
import com.renleria.base.net.HttpClient
import com.renleria.base.net.HttpSubscriber
import com.seldanex.kangeqiu.base.App
import com.seldanex.kangeqiu.bean.NewsCommentBean
import com.seldanex.kangeqiu.bean.NewsCommentItemBean
import com.seldanex.kangeqiu.bean.ReplyBean
import com.seldanex.kangeqiu11.R
import io.reactivex.disposables.Disposable

/**
 * The newest comments under an article (the first page); a tap on one asks the screen to reply to
 * it. Comments and replies posted from the screen are put in place without reloading.
 */
class NewsCommentFragment : Fragment() {
    private val adapter = CommentAdapter()
    private var itemListener: CommentItemListener? = null
    /**
     * The pending comment request, disposed in onDestroyView so its callback cannot run after the
     * view is gone.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_news_comment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_news_comment)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The comment's id is passed as both commentId and uid, and a missing user or nickname
            // becomes an empty string.
            itemListener?.onCommentItemClick(position, item.id.toString(), item.id.toString(), item.user?.nickname?.toString() ?: "")
        }
        // With no "id" argument, no request is made and the list stays empty.
        val id = arguments?.getString("id") ?: return
        disposable = App.getApplication().appComponent.apiService()
            .getCommentList(id, 1)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
            .subscribeWith(object : HttpSubscriber<NewsCommentBean>() {
                override fun onNext(t: NewsCommentBean) {
                    adapter.setNewData(t.data ?: mutableListOf())
                }

                // Errors are dropped, so the list keeps whatever it showed before.
                override fun onError(e: ApiException?) {}
            })
    }

    fun setItemListener(listener: CommentItemListener) {
        itemListener = listener
    }

    fun onCommentAdded(bean: NewsCommentItemBean) {
        // New comments go first, and every other row shifts down by one. For example, a comment
        // tapped at position 2 is at 3 after this call.
        adapter.addData(0, bean)
    }

    fun onReplyAdded(position: Int, bean: ReplyBean) {
        // Out-of-range positions, such as -1 or the list size, are ignored.
        if (position !in 0 until adapter.data.size) return
        val comment = adapter.getItem(position)
        // The replies become a new list with the new reply first: [r1, r2] plus b gives [b, r1,
        // r2]. Null replies count as empty.
        comment.replies = listOf(bean) + (comment.replies ?: emptyList())
        adapter.notifyItemChanged(position)
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    interface CommentItemListener {
        fun onCommentItemClick(position: Int, commentId: String, uid: String, nickname: String)
    }

    companion object {
        fun newInstance(id: String): NewsCommentFragment =
            NewsCommentFragment().apply { arguments = Bundle().apply { putString("id", id) } }
    }
}
