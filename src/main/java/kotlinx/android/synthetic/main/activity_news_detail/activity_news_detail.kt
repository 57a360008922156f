// What the Kotlin synthetics plugin would generate for layout activity_news_detail:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.activity_news_detail

import android.app.Activity
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.seldanex.kangeqiu.widget.AvatarView
import com.seldanex.kangeqiu11.R

/**
 * These getters have no !!. findViewById returns a platform type, and returning it as a non-null
 * type makes Kotlin check it, so a missing id throws here instead of yielding null. Each read
 * searches the view tree again.
 */
val Activity.web_view: WebView get() = findViewById(R.id.web_view)
val Activity.scroll_view: NestedScrollView get() = findViewById(R.id.scroll_view)
val Activity.ll_container: LinearLayout get() = findViewById(R.id.ll_container)
/**
 * This rv_support trio and btn_refresh also exist for other layouts under the same names, and the
 * import decides which one a call uses.
 */
val Activity.layout_rv_support: LinearLayout get() = findViewById(R.id.layout_rv_support)
val Activity.iv_rv_support: ImageView get() = findViewById(R.id.iv_rv_support)
val Activity.tv_rv_support: TextView get() = findViewById(R.id.tv_rv_support)
/**
 * btn_refresh is typed TextView here but ImageButton in the other layouts. The view under this id
 * must therefore be a TextView or a subclass, or the read throws ClassCastException.
 */
val Activity.btn_refresh: TextView get() = findViewById(R.id.btn_refresh)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_detail_title: TextView get() = findViewById(R.id.tv_detail_title)
val Activity.tv_provenance: TextView get() = findViewById(R.id.tv_provenance)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.tv_comment_list: TextView get() = findViewById(R.id.tv_comment_list)
val Activity.cb_awesome: CheckBox get() = findViewById(R.id.cb_awesome)
val Activity.tv_awesome_num: TextView get() = findViewById(R.id.tv_awesome_num)
val Activity.ll_awesome: LinearLayout get() = findViewById(R.id.ll_awesome)
val Activity.rv_awesome: RecyclerView get() = findViewById(R.id.rv_awesome)
val Activity.iv_footer_share: ImageView get() = findViewById(R.id.iv_footer_share)
/**
 * The declared AvatarView type must be the class of the layout's view, or a supertype of it, in
 * the same way.
 */
val Activity.iv_footer_avatar: AvatarView get() = findViewById(R.id.iv_footer_avatar)
val Activity.ll_footer_awesome: LinearLayout get() = findViewById(R.id.ll_footer_awesome)
val Activity.iv_footer_awesome: ImageView get() = findViewById(R.id.iv_footer_awesome)
val Activity.tv_footer_awesome: TextView get() = findViewById(R.id.tv_footer_awesome)
val Activity.ll_footer_comment: LinearLayout get() = findViewById(R.id.ll_footer_comment)
val Activity.tv_footer_comment: TextView get() = findViewById(R.id.tv_footer_comment)
val Activity.tv_footer_input: TextView get() = findViewById(R.id.tv_footer_input)
