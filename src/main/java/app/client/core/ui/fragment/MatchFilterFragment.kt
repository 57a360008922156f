/*
 * One page of the match filter. It loads the hot and other leagues for the type and lotteryType
 * given to newInstance, shows them as selectable cells in a three-column grid, and returns the
 * choice to the hosting activity. Each group becomes a title row followed by its leagues or by a
 * no-data row. Tapping a cell toggles it, and the all button either selects every league or clears
 * them all. Confirm finishes the activity with RESULT_OK. The request's Disposable is kept so that
 * onDestroyView can dispose it.
 */
package app.client.core.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renleria.base.base.BaseFragment
import com.renleria.base.net.ApiException
import com.renleria.base.net.HttpClient
import com.renleria.base.net.HttpSubscriber
import com.seldanex.kangeqiu.adapter.MatchFilterAdapter
import com.seldanex.kangeqiu.base.App
import com.seldanex.kangeqiu.bean.MatchFilterBean
import com.seldanex.kangeqiu.bean.MatchFilterTagBean
import com.seldanex.kangeqiu11.R
import io.reactivex.disposables.Disposable

/**
 * 赛事筛选的一页：一种球（type 0 全部、1 足球、2 篮球）的热门和其它赛事，点选后确定，
 * 把选中赛事的 id（逗号分隔，全选为空）作为结果 "id" 交回列表。
 */
class MatchFilterFragment : BaseFragment() {
    private var adapter: MatchFilterAdapter? = null
    private var disposable: Disposable? = null

    override fun getLayout(): Int = R.layout.fragment_match_filter

    override fun init() {
        val adapter = MatchFilterAdapter(mActivity, null)
        this.adapter = adapter
        val list = mLayout.findViewById<RecyclerView>(R.id.rv_match_filter)!!
        list.layoutManager = GridLayoutManager(mActivity, 3)
        list.adapter = adapter
        adapter.setOnItemClickListener { v -> adapter.toggleChoose(v.tag as Int) }
        mLayout.findViewById<View>(R.id.tv_match_filter_all)!!.setOnClickListener {
            // Selects all when any league is unchosen and clears all otherwise; title and no-data
            // rows are left out of the check. E.g. 4 of 5 chosen selects all, and 5 of 5 clears
            // all.
            adapter.setAllChoose(adapter.tags.any { !it.isTitle && !it.isChoose })
        }
        mLayout.findViewById<View>(R.id.tv_match_filter_confirm)!!.setOnClickListener { confirm() }
        // Both missing arguments and missing keys give 0.
        val type = arguments?.getInt("type") ?: 0
        val lotteryType = arguments?.getInt("lotteryType") ?: 0
        disposable = App.getInstance().getAppComponent().apiService().getMatchFilter(type, lotteryType)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
            .subscribeWith(object : HttpSubscriber<MatchFilterBean>() {
                override fun onNext(bean: MatchFilterBean) {
                    val tags = mutableListOf<MatchFilterTagBean>()
                    addGroup(tags, getString(R.string.match_filter_hot), bean.hot)
                    // The other group is added only when the response has one. The hot group
                    // always gets at least its title and a no-data row.
                    bean.normal?.let { addGroup(tags, it.name, it.list) }
                    adapter.setTags(tags)
                }

                override fun onError(e: ApiException) {
                    toast(e.message)
                }
            })
    }

    /** A title row, then the group's leagues or a no-data row. */
    private fun addGroup(tags: MutableList<MatchFilterTagBean>, title: String?, group: List<MatchFilterTagBean>?) {
        // Title and no-data rows use 0 for both numeric fields; confirm leaves them out by
        // isTitle.
        tags.add(MatchFilterTagBean(0, 0, title, isTitle = true))
        if (group.isNullOrEmpty()) {
            tags.add(MatchFilterTagBean(0, 0, getString(R.string.match_filter_no_data), isTitle = true, isNoData = true))
        } else {
            tags.addAll(group)
        }
    }

    private fun confirm() {
        val leagues = adapter?.tags?.filter { !it.isTitle } ?: emptyList()
        val chosen = leagues.filter { it.isChoose }
        // Choosing every league gives an empty string, and so does choosing none, because joining
        // an empty list yields "". Otherwise the chosen event_ids are joined, e.g. leagues 12 and
        // 30 give "12,30".
        val ids = if (chosen.size == leagues.size) "" else chosen.joinToString(",") { it.event_id.toString() }
        mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("id", ids))
        mActivity.finish()
    }

    override fun onDestroyView() {
        // Disposes the filter request so that its callbacks no longer run after the view is gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(type: Int, lotteryType: Int): MatchFilterFragment {
            val fragment = MatchFilterFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putInt("lotteryType", lotteryType)
            }
            return fragment
        }
    }
}
