/*
 * Binds the notice page's rows for messages and activities: title, latest content and an unread
 * badge.
 */
package app.client.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldanex.kangeqiu.bean.MessageList
import com.seldanex.kangeqiu11.R

/**
 * 通知页的行（消息、活动）：标题、最新一条、未读数
 */
class MessageCenterAdapter : BaseQuickAdapter<MessageList, BaseViewHolder>(R.layout.item_message_center) {
    override fun convert(holder: BaseViewHolder, item: MessageList) {
        // The badge shows counts up to 99 and ".." above that, e.g. 5 shows "5" and 120 shows
        // ".."; counts below 1 hide the badge.
        holder.setText(R.id.tv_item_message_title, item.title)
            .setText(R.id.tv_item_message_content, item.content)
            .setText(R.id.tv_item_message_count, if (item.number > 99) ".." else item.number.toString())
            .setGone(R.id.tv_item_message_count, item.number < 1)
    }
}
