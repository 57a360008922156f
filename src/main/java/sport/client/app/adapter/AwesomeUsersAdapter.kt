/*
 * Binds each user in the list to one avatar view.
 */
package sport.client.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldanex.kangeqiu.bean.UserBean
import com.seldanex.kangeqiu.widget.AvatarView
import com.seldanex.kangeqiu11.R

/** The avatars of the users who liked an article. */
class AwesomeUsersAdapter : BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_awesome_user) {
    override fun convert(holder: BaseViewHolder, item: UserBean) {
        // The same mipmap fills both image arguments that setAvatarUrl takes besides the URL.
        holder.getView<AvatarView>(R.id.iv_awesome_avatar).setAvatarUrl(item.avatar, R.mipmap.ic_news_avatar, R.mipmap.ic_news_avatar)
    }
}
