/*
 * Builds a tabbed news screen. It fetches a category list over HTTP, makes one child page per
 * category, and binds them to a ViewPager with a sliding tab strip. The starting tab is the
 * category whose id matches NewsInstance's current id, or the first one if none matches. Each page
 * change restyles the titles so only the selected one is large and bold. selectedIndex links the
 * load callback to refreshTabs.
 */
package com.seldanex.kangeqiu.ui.fragment.news

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.common.core.base.BaseFragment
import app.common.core.ui.fragment.news.NewsCategoryFragment
import app.common.core.ui.fragment.news.NewsExtraFragment
import app.common.core.ui.fragment.news.NewsMainFragment
import app.common.core.util.NewsInstance
import app.core.common.util.TextStyleUtils
import app.mvp.core.contract.IPresenter
import com.drake.net.utils.scope
import com.renleria.base.adapter.BaseViewPagerAdapter
import com.seldanex.kangeqiu.bean.NewsTagBean
import com.seldanex.kangeqiu.net.getApp
import com.drake.net.Get
import com.drake.statelayout.StateLayout
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qqc.kangeqiu.R
import com.yanzhenjie.kalle.simple.cache.CacheMode
import org.jetbrains.anko.support.v4.withArguments
import com.renleria.base.R as BaseR

class NewsFragment : BaseFragment<IPresenter>(), ViewPager.OnPageChangeListener {
    /**
     * Tab to highlight. It is set when the tags load and read by refreshTabs, and defaults to 0,
     * the first tab.
     */
    private var selectedIndex = 0

    fun refreshTabs() {
        if (view == null) return // not on screen yet: the tags' load picks the tab
        view!!.findViewById<SlidingTabLayout>(R.id.stl_news_pager).currentTab = selectedIndex

        // Uses the same 20sp bold style that onPageSelected gives the selected title.
        TextStyleUtils.setTextStyle(getApp(), view!!.findViewById<SlidingTabLayout>(R.id.stl_news_pager).getTitleView(selectedIndex), BaseR.dimen.text_20sp, Typeface.BOLD)
    }

    override fun initData() {
        view!!.findViewById<StateLayout>(R.id.state).apply {
            // showLoading at the end of this chain runs this block to start the first load.
            onRefresh {
                scope {
                    // The response is cached under HTTP cache rules, and await suspends until the
                    // body arrives as a String.
                    val result = Get<String>("/api/news/category", cache = CacheMode.HTTP).await()
                    // Gson needs the parameterized type because List<NewsTagBean> loses its
                    // element type at runtime.
                    val tags: List<NewsTagBean> = Gson().fromJson(result, TypeToken.getParameterized(List::class.java, NewsTagBean::class.java).type)
                    val fragments = arrayListOf<Fragment>()
                    val titles = arrayListOf<String>()
                    // Stays 0 if no tag id matches, and the last match wins if several do. For ids
                    // ["0","5","-1"] with current id "5", index becomes 1.
                    var index = 0
                    tags.forEachIndexed { idx, newsTagBean ->
                        val args = "bean" to newsTagBean
                        // special tag ids get their own page types
                        fragments.add(when (newsTagBean.id) {
                            "0" -> NewsMainFragment().apply { withArguments(args) }
                            "-1" -> NewsLotteryFragment().apply { withArguments(args) }
                            "-2" -> NewsExtraFragment().apply { withArguments(args) }
                            else -> NewsCategoryFragment().apply { withArguments(args) }
                        })
                        if (NewsInstance.getInstance().currentId == newsTagBean.id) {
                            index = idx
                        }
                        titles.add(newsTagBean.name)
                    }
                    // The pages are nested in this fragment, so they use childFragmentManager.
                    val adapter = BaseViewPagerAdapter(childFragmentManager, fragments)
                    view!!.findViewById<ViewPager>(R.id.vp_news_pager).adapter = adapter
                    view!!.findViewById<SlidingTabLayout>(R.id.stl_news_pager).apply {
                        // There is one title per tag, in the same order as fragments, so tab i
                        // shows page i.
                        setViewPager(view!!.findViewById(R.id.vp_news_pager), titles.toTypedArray())

                        // select the remembered tag
                        selectedIndex = index
                        currentTab = selectedIndex

                        TextStyleUtils.setTextStyle(requireActivity(), view!!.findViewById<SlidingTabLayout>(R.id.stl_news_pager).getTitleView(selectedIndex), BaseR.dimen.text_20sp, Typeface.BOLD)
                    }
                }
            }
        }.showLoading()
    }

    override fun addListeners() {
        // Page changes reach onPageSelected, which restyles the tab titles.
        view!!.findViewById<ViewPager>(R.id.vp_news_pager).addOnPageChangeListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(com.seldanex.kangeqiu11.R.layout.fragment_news, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val tabCount = view!!.findViewById<SlidingTabLayout>(R.id.stl_news_pager).tabCount
        // Restyles every title, not only the old and new ones. With 4 tabs and position 2, tab 2
        // becomes 20sp bold and tabs 0, 1 and 3 become 14sp normal.
        for (index in 0 until tabCount) {
            TextStyleUtils.setTextStyle(requireActivity(),
                    view!!.findViewById<SlidingTabLayout>(R.id.stl_news_pager).getTitleView(index),
                    if (position == index)
                        BaseR.dimen.text_20sp
                    else
                        BaseR.dimen.text_14sp,
                    if (position == index)
                        Typeface.BOLD
                    else
                        Typeface.NORMAL)
        }
    }

}
