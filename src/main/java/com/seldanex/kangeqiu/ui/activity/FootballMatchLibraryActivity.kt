/*
 * Shows a library of football matches as tabs. initData shows an animated loading state and asks
 * MatchPresenter for the matches, while initView sets up the toolbar and hands a five-column grid
 * to the presenter. When the matches arrive, onMatchesLoaded builds one title and one fragment per
 * match and binds them to the ViewPager and tab strip. On failure, showLoadError turns the shared
 * support layout into an error panel whose button reloads.
 */
package com.seldanex.kangeqiu.ui.activity

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.client.core.mvp.contract.MatchView
import app.client.core.mvp.presenter.MatchPresenter
import app.client.core.ui.fragment.EuropeanProAllianceFragment2
import app.client.core.ui.fragment.OtherMatchFragment3
import app.common.core.util.NetworkUtils
import com.renleria.base.adapter.BaseViewPagerAdapter
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu.bean.MatchBean
import com.seldanex.kangeqiu11.R
import kotlinx.android.synthetic.main.activity_football_match_library.*
import java.util.ArrayList

class FootballMatchLibraryActivity : BaseMVPActivity<MatchPresenter>(), MatchView {
    override fun getLayoutId(): Int {
        return R.layout.activity_football_match_library
    }

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    override fun initData() {
        showLoading()
        presenter!!.loadMatches()

    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar(getString(R.string.football_match_library))
        initToolbarColor(ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white), ContextCompat.getColor(this, R.color.colorText))
        initNavigationIcon(R.mipmap.ic_nav_back)

        // These padding values are raw pixels, not dp, so the visible inset changes with screen
        // density.
        matchList!!.setPadding(34, 0, 34, 0)
        val manager = GridLayoutManager(mActivity, 5)
        matchList!!.layoutManager = manager
        // The grid's contents are managed by the presenter, not by this activity.
        presenter!!.attachRecyclerView(matchList)
    }

    override fun showLoadError() {
        layout_rv_support!!.visibility = View.VISIBLE
        // 有网络时显示服务异常，否则显示无网络
        iv_rv_support!!.setImageResource(if (NetworkUtils.isNetworkConnected(mActivity)) R.mipmap.ic_service_exception else R.mipmap.ic_not_network)
        // Clears any earlier text. A retry calls loadMatches again directly without going through
        // showLoading.
        tv_rv_support!!.text = null
        btn_refresh!!.visibility = View.VISIBLE
        // setOnClickListener replaces any earlier listener, so repeated errors do not stack
        // reloads.
        btn_refresh!!.setOnClickListener { presenter!!.loadMatches() }
    }

    override fun onMatchesLoaded(data: List<MatchBean>?) {
        layout_rv_support!!.visibility = View.GONE
        val fragmentList:MutableList<Fragment> = ArrayList<Fragment>()
        val matchName = ArrayList<String>();
        if (data != null) {
            for (i in 0 until data.size)
            {
                matchName.add(data[i].name.toString())
                // Matches with a non-null countries value get EuropeanProAllianceFragment2 and all
                // others get OtherMatchFragment3. Titles and fragments are added in the same loop,
                // so tab i names page i.
                var europeanProAllianceFragment: Fragment? = if (data[i].countries == null) null else EuropeanProAllianceFragment2.newInstance(data[i])
                if (europeanProAllianceFragment == null) {
                    europeanProAllianceFragment = OtherMatchFragment3.newInstance(data[i])
                }
                if (europeanProAllianceFragment != null)
                    fragmentList.add(europeanProAllianceFragment)
            }
        }
        // A null data list still gets an empty adapter and no tab titles.
        viewPager!!.adapter = BaseViewPagerAdapter(supportFragmentManager, fragmentList)
        // Each load adds one more listener, and each of its callbacks is empty.
        viewPager!!.addOnPageChangeListener(PageChangeListener())
        val mTitles = matchName.toTypedArray<String>()
        tabLayout!!.setViewPager(viewPager, mTitles)
    }

    override fun showLoading() {
        layout_rv_support!!.visibility = View.VISIBLE
        iv_rv_support!!.setImageResource(R.drawable.loading)
        // The cast needs R.drawable.loading to be an animation drawable; any other type throws
        // ClassCastException here.
        val animationDrawable = iv_rv_support!!.drawable as AnimationDrawable
        animationDrawable.start()
    }

    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }


}
