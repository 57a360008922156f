// What the Kotlin synthetics plugin would generate for layout fragment_comment_detail:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.fragment_comment_detail

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.seldanex.kangeqiu.widget.AvatarView
import com.seldanex.kangeqiu11.R

/**
 * view!! throws NullPointerException while the fragment has no view, that is, before onCreateView
 * returns one or after onDestroyView. Use these getters between onViewCreated and onDestroyView.
 * The lookup result is a platform type returned as non-null, so a missing id also throws.
 */
val Fragment.tv_detail_title: TextView get() = view!!.findViewById(R.id.tv_detail_title)
val Fragment.tv_all_reply: TextView get() = view!!.findViewById(R.id.tv_all_reply)
/**
 * refresh_layout, rv_comment, tv_comment_empty and the footer views repeat in
 * fragment_comment_list with the same types, so the import decides which file a call uses.
 */
val Fragment.refresh_layout: SmartRefreshLayout get() = view!!.findViewById(R.id.refresh_layout)
val Fragment.rv_comment: RecyclerView get() = view!!.findViewById(R.id.rv_comment)
val Fragment.tv_comment_awesome: TextView get() = view!!.findViewById(R.id.tv_comment_awesome)
val Fragment.tv_footer_input: TextView get() = view!!.findViewById(R.id.tv_footer_input)
val Fragment.cl_comment_detail: ConstraintLayout get() = view!!.findViewById(R.id.cl_comment_detail)
val Fragment.ll_footer_awesome: LinearLayout get() = view!!.findViewById(R.id.ll_footer_awesome)
val Fragment.iv_footer_share: ImageView get() = view!!.findViewById(R.id.iv_footer_share)
val Fragment.iv_footer_avatar: AvatarView get() = view!!.findViewById(R.id.iv_footer_avatar)
/**
 * Each read searches the fragment's view tree again, so keep the result in a local for repeated
 * use.
 */
val Fragment.iv_account_identity: ImageView get() = view!!.findViewById(R.id.iv_account_identity)
val Fragment.tv_comment_name: TextView get() = view!!.findViewById(R.id.tv_comment_name)
/**
 * The declared type must be the view's class or a supertype of it, or the read throws
 * ClassCastException.
 */
val Fragment.iv_comment_avatar: AvatarView get() = view!!.findViewById(R.id.iv_comment_avatar)
val Fragment.tv_comment_content: TextView get() = view!!.findViewById(R.id.tv_comment_content)
val Fragment.tv_comment_time: TextView get() = view!!.findViewById(R.id.tv_comment_time)
val Fragment.rv_comment_photo: RecyclerView get() = view!!.findViewById(R.id.rv_comment_photo)
val Fragment.tv_comment_empty: TextView get() = view!!.findViewById(R.id.tv_comment_empty)
val Fragment.tv_footer_awesome: TextView get() = view!!.findViewById(R.id.tv_footer_awesome)
val Fragment.iv_footer_awesome: ImageView get() = view!!.findViewById(R.id.iv_footer_awesome)
