/*
 * Binds each reply row: avatar, name, text, time and like count, with a grey background on the
 * selected row. Taps on the like view and the content view go to the child-click listener.
 * setSelectedPosition moves the highlight by rebinding every row.
 */
package main.app.core.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldanex.kangeqiu.bean.NewsCommentItemBean
import com.seldanex.kangeqiu.widget.AvatarView
import com.seldanex.kangeqiu11.R

/** The replies of a comment; a reply to a reply names the user it answers. */
class CommentReplyAdapter : BaseQuickAdapter<NewsCommentItemBean, BaseViewHolder>(R.layout.item_news_comment) {
    /**
     * -1 means no row is highlighted, since no adapter position equals it.
     */
    private var selectedPosition = -1

    init {
        addChildClickViewIds(R.id.tv_comment_awesome, R.id.tv_comment_content)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: NewsCommentItemBean) {
        holder.getView<AvatarView>(R.id.iv_comment_avatar).setAvatarUrl(item.user?.avatar, R.mipmap.ic_news_avatar, R.mipmap.ic_news_avatar)
        val target = item.replyUser
        // The reply-to format applies only when the item is not a main reply and has a reply user,
        // and there a null nickname or content becomes an empty string. A like count that is null,
        // empty or "0" shows the like label instead.
        holder.setText(R.id.tv_comment_name, item.user?.nickname)
            .setText(R.id.tv_comment_content, if (item.isMainReply || target == null) item.content
                else context.getString(R.string.comment_reply_to, target.nickname ?: "", item.content ?: ""))
            .setText(R.id.tv_comment_time, item.time)
            .setText(R.id.tv_comment_awesome, if (item.like.isNullOrEmpty() || item.like == "0") context.getString(R.string.news_awesome) else item.like)
            .setGone(R.id.tv_comment_reply, true)
        // The highlight follows the index, not the item.
        holder.itemView.setBackgroundColor(if (holder.adapterPosition == selectedPosition) Color.parseColor("#F0F0F0") else Color.TRANSPARENT)
    }
}
