/*
 * Keeps the latest match, ad, score and statistics in fields and redraws everything from them in
 * show, which each setter calls. Callers may therefore set them in any order and before the view
 * exists. init builds the statistics list and wires the ad close button, then calls show. The
 * board and the statistics need both a match and the adapter; the score and the ad are drawn
 * independently of them.
 */
package app.core.main.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.image.util.ImageLoader
import com.bumptech.glide.Glide
import com.renleria.base.base.BaseFragment
import com.seldanex.kangeqiu.adapter.MatchSituationAdapter
import com.seldanex.kangeqiu.bean.Ad
import com.seldanex.kangeqiu.bean.Match
import com.seldanex.kangeqiu.bean.MatchScore
import com.seldanex.kangeqiu.bean.MatchStatistics
import com.seldanex.kangeqiu11.R

/**
 * Football situation, top part: the ad banner, the score board (teams, score, minute) and the
 * technical statistics in a [MatchSituationAdapter].
 */
class MatchOverviewFragment : BaseFragment() {
    private var adapter: MatchSituationAdapter? = null
    private var match: Match? = null
    private var ad: Ad? = null
    /**
     * Set once by the close button and never cleared, so a later setAd does not bring the ad back.
     */
    private var adClosed = false
    private var score: MatchScore? = null
    private var statistics: List<MatchStatistics>? = null

    override fun getLayout(): Int = R.layout.fragment_match_overview

    override fun init() {
        val a = MatchSituationAdapter(mActivity)
        adapter = a
        val list = mLayout!!.findViewById<RecyclerView>(R.id.rv_match_overview)!!
        list.layoutManager = LinearLayoutManager(mActivity)
        list.isNestedScrollingEnabled = false
        list.adapter = a
        mLayout!!.findViewById<View>(R.id.id_ad_close)!!.setOnClickListener {
            adClosed = true
            mLayout!!.findViewById<View>(R.id.id_ad_root)!!.visibility = View.GONE
        }
        show()
    }

    fun setMatch(match: Match?) {
        this.match = match
        show()
    }

    fun setAd(ad: Ad?) {
        this.ad = ad
        show()
    }

    fun setScore(score: MatchScore?) {
        this.score = score
        show()
    }

    fun setStatistics(data: List<MatchStatistics>?) {
        statistics = data
        show()
    }

    private fun show() {
        // Without a view nothing is drawn; the fields keep the values for the next call.
        val root = view ?: return
        val m = match
        val a = adapter
        // Until a match is set, the score board stays as the layout has it; the adapter exists
        // only after init.
        if (m != null && a != null) {
            a.setMatch(m)
            a.setStatistics(statistics)
            // only the statistics here: the live text has its own segment
            a.setSituations(null)
            val board = root.findViewById<View>(R.id.layout_battle_info)!!
            board.visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.tv_game_title)!!.text = m.eventName ?: ""
            // A missing team name sets null text, which shows as empty.
            root.findViewById<TextView>(R.id.tv_name_left)!!.text = m.homeTeam?.name
            root.findViewById<TextView>(R.id.tv_name_right)!!.text = m.awayTeam?.name
            ImageLoader.loadLogo(mActivity, root.findViewById<ImageView>(R.id.iv_logo_left)!!, m.homeTeam?.logo, true)
            ImageLoader.loadLogo(mActivity, root.findViewById<ImageView>(R.id.iv_logo_right)!!, m.awayTeam?.logo, true)
        }
        // Drawn even without a match, so the score can arrive first.
        score?.let {
            root.findViewById<TextView>(R.id.tv_score_left)!!.text = it.home_score.toString()
            root.findViewById<TextView>(R.id.tv_score_right)!!.text = it.visiting_score.toString()
            root.findViewById<TextView>(R.id.tv_game_status)!!.text = it.match_status_info ?: ""
        }
        val adRoot = root.findViewById<View>(R.id.id_ad_root)!!
        val current = ad
        // Hidden when there is no ad or the user closed it; otherwise Glide loads the image again
        // on every show call.
        if (current == null || adClosed) {
            adRoot.visibility = View.GONE
        } else {
            adRoot.visibility = View.VISIBLE
            Glide.with(mActivity).load(current.img).into(root.findViewById<ImageView>(R.id.iv_ad_img)!!)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = MatchOverviewFragment()
    }
}
