/*
 * Binds a news article's comment rows: avatar, name, text, time, a like label and the first reply
 * as a tappable line. Taps on the like label and the comment text reach the adapter's child-click
 * listener, while the reply line calls the OnReplyClickListener with the comment id. Setting
 * longClickPosition redraws every row so that only that position is shaded.
 */
package app.common.core.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldanex.kangeqiu.bean.NewsCommentItemBean
import com.seldanex.kangeqiu.widget.AvatarView
import com.seldanex.kangeqiu11.R

/**
 * A news article's comments: author, text, time, likes and the newest reply; tapping the reply
 * line opens the comment's replies. The row pressed long stays shaded while its popup is open.
 */
class CommentAdapter : BaseQuickAdapter<NewsCommentItemBean, BaseViewHolder>(R.layout.item_news_comment) {
    /**
     * A value of -1 shades no row; setting it back to -1 when the popup closes clears the shade.
     */
    var longClickPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var replyClickListener: OnReplyClickListener? = null

    init {
        addChildClickViewIds(R.id.tv_comment_awesome, R.id.tv_comment_content)
    }

    override fun convert(holder: BaseViewHolder, item: NewsCommentItemBean) {
        holder.getView<AvatarView>(R.id.iv_comment_avatar).setAvatarUrl(item.user?.avatar, R.mipmap.ic_news_avatar, R.mipmap.ic_news_avatar)
        // A missing or "0" like count shows the news_awesome string instead of a number.
        holder.setText(R.id.tv_comment_name, item.user?.nickname)
            .setText(R.id.tv_comment_content, item.content)
            .setText(R.id.tv_comment_time, item.time)
            .setText(R.id.tv_comment_awesome, if (item.like.isNullOrEmpty() || item.like == "0") context.getString(R.string.news_awesome) else item.like)
        val reply = item.replies?.firstOrNull()
        holder.setGone(R.id.tv_comment_reply, reply == null)
        if (reply != null) {
            holder.setText(R.id.tv_comment_reply, context.getString(R.string.comment_reply_line, reply.user?.nickname ?: "", reply.content ?: ""))
            // The listener is set again on each bind, so a recycled row never opens another
            // comment's replies; a null comment id does nothing.
            holder.getView<android.view.View>(R.id.tv_comment_reply).setOnClickListener {
                item.id?.let { id -> replyClickListener?.onReplyClick(id) }
            }
        }
        holder.itemView.setBackgroundColor(if (holder.adapterPosition == longClickPosition) Color.parseColor("#F0F0F0") else Color.TRANSPARENT)
    }

    fun setOnReplyClickListener(listener: OnReplyClickListener) {
        replyClickListener = listener
    }

    interface OnReplyClickListener {
        fun onReplyClick(commentId: String)
    }
}
