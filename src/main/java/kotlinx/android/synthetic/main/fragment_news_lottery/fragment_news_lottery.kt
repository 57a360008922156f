// What the Kotlin synthetics plugin would generate for layout fragment_news_lottery:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.fragment_news_lottery

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.StateLayout
import com.seldanex.kangeqiu11.R
import com.stx.xhb.xbanner.XBanner

val Fragment.state: StateLayout get() = view!!.findViewById(R.id.state)
val Fragment.rv: RecyclerView get() = view!!.findViewById(R.id.rv)
val Fragment.banner_header: XBanner get() = view!!.findViewById(R.id.banner_header)
val Fragment.web_view: WebView get() = view!!.findViewById(R.id.web_view)
val Fragment.ly_loading: View? get() = view?.findViewById(R.id.ly_loading)
