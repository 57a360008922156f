/*
 * Message centre with three message fragments in a ViewPager, kept in step with a sliding tab
 * strip titled from the message_center array. The activity itself listens to both: a tab tap moves
 * the pager, and a page change records the index in currentPosition. selectTab lets other code
 * switch tabs, and the back arrow takes the normal back path.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renleria.base.adapter.BaseViewPagerAdapter;
import com.renleria.base.base.BaseActivity;
import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.client.core.ui.fragment.message.MessageFirstTabFragment;
import app.client.core.ui.fragment.message.MessageSecondTabFragment;
import app.client.core.ui.fragment.message.MessageThirdTabFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MessageCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {
   /**
    * Index of the selected page; it starts at 0, so the first tab opens.
    */
   public int currentPosition;
   public HashMap<Integer, View> viewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_message_center;
   }

   @Override
   public void initData() {
      List<Fragment> fragmentList = new ArrayList<>();
      String[] tabTitle = this.getResources().getStringArray(R.array.message_center);
      // Order here matches the title array, so tab i shows fragment i.
      fragmentList.add(new MessageFirstTabFragment());
      fragmentList.add(new MessageSecondTabFragment());
      fragmentList.add(new MessageThirdTabFragment());
      ViewPager pager = (ViewPager)this.findCachedViewById(R.id.vpMsgPager);
      pager.setAdapter(new BaseViewPagerAdapter(this.getSupportFragmentManager(), fragmentList));
      ((ViewPager)this.findCachedViewById(R.id.vpMsgPager)).addOnPageChangeListener(this);
      ((SlidingTabLayout)this.findCachedViewById(R.id.stlMsgPager)).setViewPager((ViewPager)this.findCachedViewById(R.id.vpMsgPager), tabTitle);
      SlidingTabLayout tabLayout = (SlidingTabLayout)this.findCachedViewById(R.id.stlMsgPager);
      // currentPosition is still 0 at this point, so the first tab is selected.
      tabLayout.setCurrentTab(this.currentPosition);
      ((SlidingTabLayout)this.findCachedViewById(R.id.stlMsgPager)).setOnTabSelectListener(this);
   }

   @Override
   public void initImmersionBar() {
      super.initImmersionBar();
      // fitsSystemWindows keeps content below the status bar, which shows light text on
      // color_009AFF.
      this.mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(false).statusBarColor(R.color.color_009AFF).init();
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      ((ImageView)this.findCachedViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         @SensorsDataInstrumented
         public final void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Delegates to onBackPressed, the same path as the system back key.
            MessageCenterActivity.this.onBackPressed();
         }
      });
      ((ViewPager)this.findCachedViewById(R.id.vpMsgPager)).addOnPageChangeListener(this);
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      // Updated for swipes and tab taps alike, since taps reach the pager through setCurrentItem.
      this.currentPosition = position;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onTabSelect(int position) {
      ViewPager pager = (ViewPager)this.findCachedViewById(R.id.vpMsgPager);
      pager.setCurrentItem(position);
   }

   @Override
   public void onTabReselect(int position) {
      ViewPager pager = (ViewPager)this.findCachedViewById(R.id.vpMsgPager);
      pager.setCurrentItem(position);
   }

   /**
    * Does nothing if the strip is not found, instead of failing; otherwise the strip moves the
    * pager to match.
    */
   public final void selectTab(int currentPosition) {
      if((SlidingTabLayout)this.findCachedViewById(R.id.stlMsgPager) != null) {
         SlidingTabLayout stlMsgPager = (SlidingTabLayout)this.findCachedViewById(R.id.stlMsgPager);
         stlMsgPager.setCurrentTab(currentPosition);
      }

   }

   /**
    * Found views are reused from the map; a null result is searched again on the next call.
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
