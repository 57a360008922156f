package main.app.core.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldanex.kangeqiu11.R

/** A comment's photos in a grid; count is how many tiles the grid shows. */
class CommentPhotoAdapter(val count: Int) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_photo) {
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_comment_photo))
    }
}
