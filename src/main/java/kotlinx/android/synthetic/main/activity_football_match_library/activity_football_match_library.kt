// What the Kotlin synthetics plugin would generate for layout activity_football_match_library:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.activity_football_match_library

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.seldanex.kangeqiu11.R

/**
 * These getters return null instead of throwing when the id is not in the current content view, so
 * every use needs a null check or a safe call.
 */
val Activity.matchList: RecyclerView? get() = findViewById(R.id.matchList)
val Activity.tabLayout: SlidingTabLayout? get() = findViewById(R.id.tabLayout)
val Activity.viewPager: ViewPager? get() = findViewById(R.id.viewPager)
val Activity.layout_rv_support: LinearLayout? get() = findViewById(R.id.layout_rv_support)
val Activity.iv_rv_support: ImageView? get() = findViewById(R.id.iv_rv_support)
val Activity.tv_rv_support: TextView? get() = findViewById(R.id.tv_rv_support)
/**
 * btn_refresh, the rv_support trio, viewPager and tabLayout also exist for other layouts with
 * non-null types, and the import decides which one a call uses.
 */
val Activity.btn_refresh: ImageButton? get() = findViewById(R.id.btn_refresh)
