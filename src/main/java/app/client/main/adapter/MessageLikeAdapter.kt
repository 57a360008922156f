/*
 * Binds a like notification row in the comment-message layout: the liker's avatar and nickname, a
 * fixed string in the content line, the liked comment as the quote, the time, and an unread dot
 * for status 1.
 */
package app.client.main.adapter

import android.widget.ImageView
import app.common.image.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldanex.kangeqiu.bean.MessageLike
import com.seldanex.kangeqiu11.R

/**
 * 点赞消息的行：点赞人、被赞的评论、时间，未读带红点
 */
class MessageLikeAdapter : BaseQuickAdapter<MessageLike, BaseViewHolder>(R.layout.item_message_comment) {
    override fun convert(holder: BaseViewHolder, item: MessageLike) {
        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.iv_item_message_avatar), item.avatar)
        // The content line comes from a string resource, not from the item; the liked comment goes
        // to the quote line.
        holder.setText(R.id.tv_item_message_name, item.nickname)
            .setText(R.id.tv_item_message_content, context.getString(R.string.message_like_your_comment))
            .setText(R.id.tv_item_message_quote, item.comment_content)
            .setText(R.id.tv_item_message_time, item.time)
            .setGone(R.id.view_item_message_dot, item.message_record_status != 1)
    }
}
