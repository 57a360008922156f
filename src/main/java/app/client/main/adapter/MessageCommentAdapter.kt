/*
 * Binds a reply notification row: the replier's avatar loaded through ImageLoader, nickname, reply
 * text, the quoted comment that was replied to and time, with a red dot when message_record_status
 * is 1.
 */
package app.client.main.adapter

import android.widget.ImageView
import app.common.image.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldanex.kangeqiu.bean.MessageComment
import com.seldanex.kangeqiu11.R

/**
 * 评论消息的行：回复人、回复内容、被回复的评论、时间，未读带红点
 */
class MessageCommentAdapter : BaseQuickAdapter<MessageComment, BaseViewHolder>(R.layout.item_message_comment) {
    override fun convert(holder: BaseViewHolder, item: MessageComment) {
        ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.iv_item_message_avatar), item.avatar)
        // The layout is shared with MessageLikeAdapter, which fills the same view ids.
        holder.setText(R.id.tv_item_message_name, item.nickname)
            .setText(R.id.tv_item_message_content, item.comment_content)
            .setText(R.id.tv_item_message_quote, item.replyed_comment_content)
            .setText(R.id.tv_item_message_time, item.time)
            .setGone(R.id.view_item_message_dot, item.message_record_status != 1)
    }
}
