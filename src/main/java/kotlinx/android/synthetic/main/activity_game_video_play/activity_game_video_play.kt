// What the Kotlin synthetics plugin would generate for layout activity_game_video_play:
// one extension property per id used, returning findViewById, each view cached per activity on
// first use as the plugin does (the tab pages hold views with the same ids).
package kotlinx.android.synthetic.main.activity_game_video_play

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.dueeeke.videoplayer.player.IjkVideoView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.SlidingTabLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.seldanex.kangeqiu11.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Per-activity cache from view id to view. The weak keys let an activity's entry go once the
 * activity is collected, and the weak values keep the cache from holding views alive by itself.
 */
private val views = WeakHashMap<Activity, HashMap<Int, WeakReference<View>>>()

/**
 * Gets this activity's map, creating it on first use, and returns the cached view if its reference
 * has not been cleared. Otherwise it calls findViewById and caches a hit. A miss is not cached, so
 * the next call searches again. A cached view keeps being returned, even after setContentView
 * replaces the layout, for as long as that view is still reachable. The cast is unchecked, so a
 * view of another class under the id throws ClassCastException in the calling property, not here.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : View> Activity.cached(id: Int): T? =
    views.getOrPut(this) { HashMap() }.let { it[id]?.get() ?: findViewById<View>(id)?.also { v -> it[id] = WeakReference(v) } } as T?

val Activity.player: IjkVideoView get() = cached<IjkVideoView>(R.id.player)!!
/**
 * Like every getter here, this throws NullPointerException through !! when neither the cache nor
 * findViewById yields a view, for example before setContentView.
 */
val Activity.spLayout: SlidingUpPanelLayout get() = cached<SlidingUpPanelLayout>(R.id.spLayout)!!
val Activity.stbGameList: SegmentTabLayout get() = cached<SegmentTabLayout>(R.id.stbGameList)!!
val Activity.back: ImageView get() = cached<ImageView>(R.id.back)!!
val Activity.share: ImageView get() = cached<ImageView>(R.id.share)!!
val Activity.tv_subscribe: TextView get() = cached<TextView>(R.id.tv_subscribe)!!
val Activity.tv_left_team_rank: TextView get() = cached<TextView>(R.id.tv_left_team_rank)!!
val Activity.tv_right_team_rank: TextView get() = cached<TextView>(R.id.tv_right_team_rank)!!
val Activity.rlPaneTopView: RelativeLayout get() = cached<RelativeLayout>(R.id.rlPaneTopView)!!
val Activity.rlPaneBottomView: RelativeLayout get() = cached<RelativeLayout>(R.id.rlPaneBottomView)!!
val Activity.viewPagerGameRecommend: ViewPager get() = cached<ViewPager>(R.id.viewPagerGameRecommend)!!
val Activity.matchInfoLayout: ConstraintLayout get() = cached<ConstraintLayout>(R.id.matchInfoLayout)!!
val Activity.matchInfo: TextView get() = cached<TextView>(R.id.matchInfo)!!
val Activity.matchStatus: TextView get() = cached<TextView>(R.id.matchStatus)!!
val Activity.leftScore: TextView get() = cached<TextView>(R.id.leftScore)!!
val Activity.rightScore: TextView get() = cached<TextView>(R.id.rightScore)!!
val Activity.tv_score_detail: TextView get() = cached<TextView>(R.id.tv_score_detail)!!
val Activity.leftTeamName: TextView get() = cached<TextView>(R.id.leftTeamName)!!
val Activity.rightTeamName: TextView get() = cached<TextView>(R.id.rightTeamName)!!
val Activity.leftTeamLogo: ImageView get() = cached<ImageView>(R.id.leftTeamLogo)!!
val Activity.rightTeamLogo: ImageView get() = cached<ImageView>(R.id.rightTeamLogo)!!
/**
 * viewPager and tabLayout share their names with the nullable getters of
 * activity_football_match_library, but these throw instead of returning null.
 */
val Activity.viewPager: ViewPager get() = cached<ViewPager>(R.id.viewPager)!!
val Activity.tabLayout: SlidingTabLayout get() = cached<SlidingTabLayout>(R.id.tabLayout)!!
val Activity.tvTeamName: TextView get() = cached<TextView>(R.id.tvTeamName)!!
val Activity.ivTeamOne: ImageView get() = cached<ImageView>(R.id.ivTeamOne)!!
val Activity.ivTeamTwo: ImageView get() = cached<ImageView>(R.id.ivTeamTwo)!!
val Activity.ivIsPlaying: ImageView get() = cached<ImageView>(R.id.ivIsPlaying)!!
/**
 * Whichever view findViewById returns first for an id is cached and returned from then on.
 */
val Activity.layout_rv_support: LinearLayout get() = cached<LinearLayout>(R.id.layout_rv_support)!!
val Activity.iv_rv_support: ImageView get() = cached<ImageView>(R.id.iv_rv_support)!!
val Activity.tv_rv_support: TextView get() = cached<TextView>(R.id.tv_rv_support)!!
val Activity.btn_refresh: ImageButton get() = cached<ImageButton>(R.id.btn_refresh)!!
