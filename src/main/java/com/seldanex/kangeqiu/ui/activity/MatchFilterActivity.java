/*
 * Lists match filter pages in a ViewPager with a sliding tab strip. When "isShowAll" is set, one
 * filter fragment is built per tab title, with titles taken from a lottery array or a match-type
 * array. Otherwise a single fragment for the given type is shown, the strip is hidden and the
 * toolbar names the sport. Tab taps move the pager. Page changes restyle the tab titles, may
 * retitle the toolbar, and store the page in position, which also picks the starting tab.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renleria.base.adapter.BaseViewPagerAdapter;
import com.renleria.base.base.BaseActivity;
import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.client.core.ui.fragment.MatchFilterFragment;
import app.core.common.util.TextStyleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MatchFilterActivity extends BaseActivity {
   /**
    * Read from the extras "type", "lotteryType", "isShowAll" and "position"; without an Intent
    * they keep 0 and false.
    */
   public int type;
   public int lotteryType;
   public boolean showAll;
   public int position;
   public HashMap<Integer, View> viewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_match_filter;
   }

   @Override
   public void initData() {
      Intent intent = this.getIntent();
      if(intent != null) {
         this.showAll = intent.getBooleanExtra("isShowAll", false);
         this.type = intent.getIntExtra("type", 0);
         this.lotteryType = intent.getIntExtra("lotteryType", 0);
         this.position = intent.getIntExtra("position", 0);
      }

      List<Fragment> fragmentList = new ArrayList<>();
      String[] tabTitles;
      if(this.showAll) {
         // A non-zero lotteryType picks the lottery titles; zero picks the match-type titles.
         tabTitles = this.lotteryType != 0?this.getResources().getStringArray(R.array.tab_football_lottery):this.getResources().getStringArray(R.array.tab_match_filter_type);
      } else {
         // One placeholder title for the single page; the strip that would show it is hidden
         // below.
         tabTitles = new String[]{"default"};
      }

      int filterType;
      String title;
      if(this.showAll) {
         int[] filterTypes = this.getResources().getIntArray(R.array.tab_football_lottery_filter_type);
         int i = 0;
         int length = tabTitles.length;

         // One fragment per title, each numbered by its title index.
         while(i < length) {
            filterType = this.lotteryType;
            // With a lottery type, page i gets filterTypes[i], the entry at the same index;
            // without one it gets 0. For example, lotteryType 0 with three titles gives fragments
            // (0,0), (1,0) and (2,0).
            fragmentList.add(filterType != 0?MatchFilterFragment.Companion.newInstance(i, filterTypes[i]):MatchFilterFragment.Companion.newInstance(i, filterType));
            ++i;
         }
      } else {
         fragmentList.add(MatchFilterFragment.Companion.newInstance(this.type, this.lotteryType));
         SlidingTabLayout tabLayout = (SlidingTabLayout)this.findCachedViewById(R.id.stl_ball_type);
         // GONE, so the hidden strip takes no layout space.
         tabLayout.setVisibility(View.GONE);
         filterType = this.type;
         // Type 1 titles the toolbar for football and type 2 for basketball; any other type leaves
         // the title unchanged.
         if(filterType != 1) {
            if(filterType == 2) {
               title = this.getString(R.string.match_filter_basketball);
               this.setToolbarTitle(title);
            }
         } else {
            title = this.getString(R.string.match_filter_football);
            this.setToolbarTitle(title);
         }
      }

      ViewPager pager = (ViewPager)this.findCachedViewById(R.id.vp_match);
      // The adapter keeps the list in title order, so page index and tab index line up.
      pager.setAdapter(new BaseViewPagerAdapter(this.getSupportFragmentManager(), fragmentList));
      ((ViewPager)this.findCachedViewById(R.id.vp_match)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageScrollStateChanged(int state) {
         }

         @Override
         public void onPageSelected(int position) {
            SlidingTabLayout tabLayout = (SlidingTabLayout)MatchFilterActivity.this.findCachedViewById(R.id.stl_ball_type);
            int tabCount = tabLayout.getTabCount();

            // Enlarge and bold the selected tab title, reset the others.
            for(int i = 0; i < tabCount; ++i) {
               if(position == i) {
                  TextStyleUtils.setTextStyle(MatchFilterActivity.this.mActivity, ((SlidingTabLayout)MatchFilterActivity.this.findCachedViewById(R.id.stl_ball_type)).getTitleView(i), com.renleria.base.R.dimen.text_17sp, Typeface.BOLD);
               } else {
                  TextStyleUtils.setTextStyle(MatchFilterActivity.this.mActivity, ((SlidingTabLayout)MatchFilterActivity.this.findCachedViewById(R.id.stl_ball_type)).getTitleView(i), com.renleria.base.R.dimen.text_14sp, Typeface.NORMAL);
               }
            }

            // Only the match-type tabs retitle the toolbar: 0 general filter, 1 football, 2
            // basketball. Lottery tabs and the single-page case keep their title.
            if(MatchFilterActivity.this.lotteryType == 0 && MatchFilterActivity.this.showAll) {
               MatchFilterActivity activity;
               String title;
               switch(position) {
               case 0:
                  activity = MatchFilterActivity.this;
                  title = activity.getString(R.string.match_filter);
                  activity.setToolbarTitle(title);
                  break;
               case 1:
                  activity = MatchFilterActivity.this;
                  title = activity.getString(R.string.match_filter_football);
                  activity.setToolbarTitle(title);
                  break;
               case 2:
                  activity = MatchFilterActivity.this;
                  title = activity.getString(R.string.match_filter_basketball);
                  activity.setToolbarTitle(title);
               }
            }

            // Stored so the current page is known after each change.
            MatchFilterActivity.this.position = position;
         }
      });
      ((SlidingTabLayout)this.findCachedViewById(R.id.stl_ball_type)).setViewPager((ViewPager)this.findCachedViewById(R.id.vp_match), tabTitles);
      SlidingTabLayout ballTypeLayout = (SlidingTabLayout)this.findCachedViewById(R.id.stl_ball_type);
      // The starting tab comes from the "position" extra; the tab strip moves the pager with it.
      ballTypeLayout.setCurrentTab(this.position);
      ((SlidingTabLayout)this.findCachedViewById(R.id.stl_ball_type)).setOnTabSelectListener(new OnTabSelectListener() {
         @Override
         public void onTabSelect(int position) {
            ViewPager viewPager = (ViewPager)MatchFilterActivity.this.findCachedViewById(R.id.vp_match);
            viewPager.setCurrentItem(position);
         }

         @Override
         public void onTabReselect(int position) {
            // A reselect makes the same setCurrentItem call as a fresh selection.
            ViewPager viewPager = (ViewPager)MatchFilterActivity.this.findCachedViewById(R.id.vp_match);
            viewPager.setCurrentItem(position);
         }
      });
      // The starting title is bolded here because no page-selected callback fires when the pager
      // is already on that page, as with the default position 0.
      TextStyleUtils.setTextStyle(this.mActivity, ((SlidingTabLayout)this.findCachedViewById(R.id.stl_ball_type)).getTitleView(this.position), com.renleria.base.R.dimen.text_17sp, Typeface.BOLD);
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      String title = this.getString(R.string.match_filter);
      this.setToolbarTitle(title);
   }

   /**
    * Rebuilds the toolbar on every title change, applying the white and text colours and the back
    * icon each time.
    */
   public final void setToolbarTitle(String title) {
      this.initToolbar(title);
      this.initToolbarColor(ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white), ContextCompat.getColor(this, R.color.colorText));
      this.initNavigationIcon(R.mipmap.ic_nav_back);
   }

   /**
    * Same lookup cache as in the other screens: found views are reused, and a null result is
    * searched again on the next call.
    */
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view;
      if(this.viewCache.get(id) == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return this.viewCache.get(id);
   }
}
