// What the Kotlin synthetics plugin would generate for layout fragment_comment_list:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.fragment_comment_list

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.seldanex.kangeqiu.widget.AvatarView
import com.seldanex.kangeqiu11.R

/**
 * Reads go through view!!, which throws NullPointerException while the fragment has no view. A
 * missing id also throws, because the platform-typed result is returned as non-null.
 */
val Fragment.tv_comment_title: TextView get() = view!!.findViewById(R.id.tv_comment_title)
/**
 * Most names here also appear in fragment_comment_detail with the same types, so a file importing
 * both packages must alias one of them.
 */
val Fragment.refresh_layout: SmartRefreshLayout get() = view!!.findViewById(R.id.refresh_layout)
val Fragment.rv_comment: RecyclerView get() = view!!.findViewById(R.id.rv_comment)
val Fragment.tv_footer_input: TextView get() = view!!.findViewById(R.id.tv_footer_input)
val Fragment.ll_footer_awesome: LinearLayout get() = view!!.findViewById(R.id.ll_footer_awesome)
val Fragment.iv_footer_share: ImageView get() = view!!.findViewById(R.id.iv_footer_share)
val Fragment.iv_footer_avatar: AvatarView get() = view!!.findViewById(R.id.iv_footer_avatar)
val Fragment.tv_comment_empty: TextView get() = view!!.findViewById(R.id.tv_comment_empty)
val Fragment.tv_footer_awesome: TextView get() = view!!.findViewById(R.id.tv_footer_awesome)
val Fragment.iv_footer_awesome: ImageView get() = view!!.findViewById(R.id.iv_footer_awesome)
