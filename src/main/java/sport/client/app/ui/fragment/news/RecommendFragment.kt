/*
 * Lists recommended articles and opens the detail screen, passing the tapped article's id and
 * title as extras. Data arrives through setSuggestion, which may run before the view exists,
 * because the adapter is created with the fragment and keeps its list until the RecyclerView
 * attaches to it.
 */
package sport.client.app.ui.fragment.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.adapter.NewsListAdapter
import com.seldanex.kangeqiu.bean.NewsItemBean
import com.seldanex.kangeqiu.ui.activity.NewsDetailActivity
import com.seldanex.kangeqiu11.R

/** Articles recommended under the one being read; a tap opens it. */
class RecommendFragment : Fragment() {
    private val adapter = NewsListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_recommend, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_recommend)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The list does not take part in nested scrolling with a nested-scrolling parent.
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            startActivity(Intent(context, NewsDetailActivity::class.java).putExtra("id", item.id).putExtra("title", item.title))
        }
    }

    /** The article's type and its recommendations. */
    fun setSuggestion(type: Int, list: List<NewsItemBean>?) {
        // The list is copied into a new mutable list, so the adapter's later changes do not touch
        // the caller's list, and null empties the adapter.
        adapter.setNewData(list?.toMutableList() ?: mutableListOf())
    }

    companion object {
        fun newInstance(): RecommendFragment = RecommendFragment()
    }
}
