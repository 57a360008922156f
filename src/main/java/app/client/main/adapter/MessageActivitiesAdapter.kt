/*
 * Binds each message or activity row: title, description and time as text, with the red dot shown
 * only when message_record_status is 1.
 */
package app.client.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldanex.kangeqiu.bean.MessageActivities
import com.seldanex.kangeqiu11.R

/**
 * 消息/活动列表的行：标题、描述、时间，未读（message_record_status 1）带红点
 */
class MessageActivitiesAdapter : BaseQuickAdapter<MessageActivities, BaseViewHolder>(R.layout.item_message_activities) {
    override fun convert(holder: BaseViewHolder, item: MessageActivities) {
        // Any status other than 1 hides the dot; MessageListPresenter rewrites the status after a
        // read mark and refreshes the row.
        holder.setText(R.id.tv_item_message_title, item.title)
            .setText(R.id.tv_item_message_desc, item.desc)
            .setText(R.id.tv_item_message_time, item.time)
            .setGone(R.id.view_item_message_dot, item.message_record_status != 1)
    }
}
