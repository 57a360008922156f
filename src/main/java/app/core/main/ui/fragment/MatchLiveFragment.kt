/*
 * Shows a football match's live text in a MatchSituationAdapter. setSituations stores the list and
 * forwards it only once the adapter exists. init creates the adapter and gives it the match from
 * the "data" argument and the stored list, so situations set before init are not lost.
 */
package app.core.main.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renleria.base.base.BaseFragment
import com.seldanex.kangeqiu.adapter.MatchSituationAdapter
import com.seldanex.kangeqiu.bean.Match
import com.seldanex.kangeqiu.bean.MatchSituation
import com.seldanex.kangeqiu11.R

/** Football situation, "live" segment: the live text, newest first, in a [MatchSituationAdapter]. */
class MatchLiveFragment : BaseFragment() {
    private var adapter: MatchSituationAdapter? = null
    private var situations: List<MatchSituation> = emptyList()

    override fun getLayout(): Int = R.layout.fragment_match_live

    override fun init() {
        val a = MatchSituationAdapter(mActivity)
        // newInstance may store a null match, in which case the adapter gets no match.
        arguments?.getParcelable<Match>("data")?.let { a.setMatch(it) }
        a.setSituations(situations)
        adapter = a
        val list = mLayout!!.findViewById<RecyclerView>(R.id.rv_match_live)!!
        list.layoutManager = LinearLayoutManager(mActivity)
        list.isNestedScrollingEnabled = false
        list.adapter = a
    }

    fun setSituations(data: List<MatchSituation>) {
        situations = data
        // Before init the adapter is null, and only the stored list changes.
        adapter?.setSituations(data)
    }

    companion object {
        @JvmStatic
        fun newInstance(match: Match?) = MatchLiveFragment().apply {
            arguments = Bundle().apply { putParcelable("data", match) }
        }
    }
}
