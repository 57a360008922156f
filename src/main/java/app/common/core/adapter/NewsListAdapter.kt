/*
 * Binds NewsItemBean entries to item_news rows through BaseQuickAdapter, which calls convert for
 * each row it shows: title and time are set as text, and the integer comment count is turned into
 * text with toString.
 */
package app.common.core.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldanex.kangeqiu.bean.NewsItemBean
import com.seldanex.kangeqiu11.R

/** News list rows: title, source and time, comment count. */
class NewsListAdapter : BaseQuickAdapter<NewsItemBean, BaseViewHolder>(R.layout.item_news) {
    override fun convert(holder: BaseViewHolder, item: NewsItemBean) {
        holder.setText(R.id.tv_news_title, item.title)
            .setText(R.id.tv_news_time, item.time)
            .setText(R.id.tv_news_comment, item.disNum.toString())
    }
}
