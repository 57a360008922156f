// What the Kotlin synthetics plugin would generate for layout activity_game_video_play:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.activity_game_video_play

import android.app.Activity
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

val Activity.player: IjkVideoView get() = findViewById<IjkVideoView>(R.id.player)!!
val Activity.spLayout: SlidingUpPanelLayout get() = findViewById<SlidingUpPanelLayout>(R.id.spLayout)!!
val Activity.stbGameList: SegmentTabLayout get() = findViewById<SegmentTabLayout>(R.id.stbGameList)!!
val Activity.back: ImageView get() = findViewById<ImageView>(R.id.back)!!
val Activity.share: ImageView get() = findViewById<ImageView>(R.id.share)!!
val Activity.tv_subscribe: TextView get() = findViewById<TextView>(R.id.tv_subscribe)!!
val Activity.tv_left_team_rank: TextView get() = findViewById<TextView>(R.id.tv_left_team_rank)!!
val Activity.tv_right_team_rank: TextView get() = findViewById<TextView>(R.id.tv_right_team_rank)!!
val Activity.rlPaneTopView: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlPaneTopView)!!
val Activity.rlPaneBottomView: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlPaneBottomView)!!
val Activity.viewPagerGameRecommend: ViewPager get() = findViewById<ViewPager>(R.id.viewPagerGameRecommend)!!
val Activity.matchInfoLayout: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.matchInfoLayout)!!
val Activity.matchInfo: TextView get() = findViewById<TextView>(R.id.matchInfo)!!
val Activity.matchStatus: TextView get() = findViewById<TextView>(R.id.matchStatus)!!
val Activity.leftScore: TextView get() = findViewById<TextView>(R.id.leftScore)!!
val Activity.rightScore: TextView get() = findViewById<TextView>(R.id.rightScore)!!
val Activity.tv_score_detail: TextView get() = findViewById<TextView>(R.id.tv_score_detail)!!
val Activity.leftTeamName: TextView get() = findViewById<TextView>(R.id.leftTeamName)!!
val Activity.rightTeamName: TextView get() = findViewById<TextView>(R.id.rightTeamName)!!
val Activity.leftTeamLogo: ImageView get() = findViewById<ImageView>(R.id.leftTeamLogo)!!
val Activity.rightTeamLogo: ImageView get() = findViewById<ImageView>(R.id.rightTeamLogo)!!
val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
val Activity.tabLayout: SlidingTabLayout get() = findViewById<SlidingTabLayout>(R.id.tabLayout)!!
val Activity.tvTeamName: TextView get() = findViewById<TextView>(R.id.tvTeamName)!!
val Activity.ivTeamOne: ImageView get() = findViewById<ImageView>(R.id.ivTeamOne)!!
val Activity.ivTeamTwo: ImageView get() = findViewById<ImageView>(R.id.ivTeamTwo)!!
val Activity.ivIsPlaying: ImageView get() = findViewById<ImageView>(R.id.ivIsPlaying)!!
val Activity.layout_rv_support: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_rv_support)!!
val Activity.iv_rv_support: ImageView get() = findViewById<ImageView>(R.id.iv_rv_support)!!
val Activity.tv_rv_support: TextView get() = findViewById<TextView>(R.id.tv_rv_support)!!
val Activity.btn_refresh: ImageButton get() = findViewById<ImageButton>(R.id.btn_refresh)!!
