/*
 * Shows football match data in three panes (points, player, team) under a segmented tab strip, for
 * the match id and channel passed in the starting Intent. initData reads those extras and hands
 * them to the presenter with type 1. It then builds the three fragments with the same arguments,
 * stacks them in one container and wires the tabs. A tab switch tells the presenter the index,
 * hides every pane, then shows and reloads the chosen one. A click on the time row goes to the
 * presenter, and showTime is the view callback that writes a time string onto the screen.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.seldanex.kangeqiu.base.BaseMVPActivity;
import com.seldanex.kangeqiu.ui.fragment.GameDataFootballPlayerFragment;
import com.seldanex.kangeqiu.ui.fragment.GameDataFootballPointsFragment;
import com.seldanex.kangeqiu.ui.fragment.GameDataFootballTeamFragment;
import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.core.base.BaseMvpFragment;
import app.client.core.mvp.presenter.MatchDetailPresenter;
import app.client.core.mvp.view.MatchDetailView;
import app.common.image.util.ImageLoader;

import java.util.HashMap;

public final class MatchDetailActivity extends BaseMVPActivity<MatchDetailPresenter> implements MatchDetailView {
   /**
    * Channel and match id come from the Intent extras "channel" and "id"; both default to 0 when
    * missing.
    */
   public int channel;
   public int matchId;
   public BaseMvpFragment<?> pointsFragment;
   public BaseMvpFragment<?> playerFragment;
   public BaseMvpFragment<?> teamFragment;
   /**
    * Lazily created map from view id to looked-up view, filled by findCachedViewById.
    */
   public HashMap<Integer, View> viewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_match_detail;
   }

   @Override
   public void injectDependencies() {
      this.createComponent().inject(this);
   }

   @OnClick({2131296898})
   @SensorsDataInstrumented
   public final void onClick(View view) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      // Only the time row is forwarded to the presenter; the analytics call above runs for every
      // click, and any other id stops there.
      if(view.getId() == R.id.ll_data_time) {
         this.presenter.selectTime(view);
      }

   }

   @Override
   public void initData() {
      Intent intent = this.getIntent();
      this.channel = intent.getIntExtra("channel", 0);
      this.matchId = intent.getIntExtra("id", 0);
      // Type 1 is given both to the presenter and as the first argument of each fragment factory
      // below.
      this.presenter.setType(1);
      this.presenter.setId(this.matchId);
      this.presenter.setChannel(this.channel);
      // All three panes get identical arguments and differ only by class.
      this.pointsFragment = GameDataFootballPointsFragment.newInstance(1, this.channel, this.matchId);
      this.playerFragment = GameDataFootballPlayerFragment.newInstance(1, this.channel, this.matchId);
      this.teamFragment = GameDataFootballTeamFragment.newInstance(1, this.channel, this.matchId);
      ((SegmentTabLayout)this.findCachedViewById(R.id.tabLayout)).setTabData(this.getResources().getStringArray(R.array.tab_data_football));
      final FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // Add all three fragments; only the points fragment starts visible.
      BaseMvpFragment<?> fragment = this.pointsFragment;
      if(fragment != null) {
         // The tags "points", "player" and "team" name each pane inside the fragment manager.
         transaction.add(R.id.fl_data_football_container, fragment, "points");
      }

      fragment = this.playerFragment;
      if(fragment != null) {
         transaction.add(R.id.fl_data_football_container, fragment, "player");
      }

      fragment = this.teamFragment;
      if(fragment != null) {
         transaction.add(R.id.fl_data_football_container, fragment, "team");
      }

      fragment = this.pointsFragment;
      if(fragment != null) {
         transaction.show(fragment);
      }

      fragment = this.playerFragment;
      if(fragment != null) {
         transaction.hide(fragment);
      }

      fragment = this.teamFragment;
      if(fragment != null) {
         transaction.hide(fragment);
      }

      // Committing now runs the transaction synchronously, so the panes are attached before the
      // tab listener below can show or reload them; allowing state loss lets it run even after
      // state was saved.
      transaction.commitNowAllowingStateLoss();
      ((SegmentTabLayout)this.findCachedViewById(R.id.tabLayout)).setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
         @Override
         public void onTabSelect(int position) {
            // The presenter learns the new index before the panes change.
            MatchDetailActivity.this.presenter.setTabIndex(position);
            FragmentTransaction tabTransaction = fragmentManager.beginTransaction();
            // Hide every fragment, then show and reload the selected one.
            BaseMvpFragment<?> fragment = MatchDetailActivity.this.pointsFragment;
            if(fragment != null) {
               tabTransaction.hide(fragment);
            }

            fragment = MatchDetailActivity.this.playerFragment;
            if(fragment != null) {
               tabTransaction.hide(fragment);
            }

            fragment = MatchDetailActivity.this.teamFragment;
            if(fragment != null) {
               tabTransaction.hide(fragment);
            }

            // Positions follow the order of the tab_data_football titles: 0 is points, 1 player, 2
            // team; any other position leaves all three hidden.
            switch(position) {
            case 0:
               fragment = MatchDetailActivity.this.pointsFragment;
               if(fragment != null) {
                  tabTransaction.show(fragment);
                  // loadData is called on every selection, so coming back to a tab reloads it.
                  fragment.loadData();
               }
               break;
            case 1:
               fragment = MatchDetailActivity.this.playerFragment;
               if(fragment != null) {
                  tabTransaction.show(fragment);
                  fragment.loadData();
               }
               break;
            case 2:
               fragment = MatchDetailActivity.this.teamFragment;
               if(fragment != null) {
                  tabTransaction.show(fragment);
                  fragment.loadData();
               }
               break;
            default:
               break;
            }

            tabTransaction.commitNowAllowingStateLoss();
            }

         // Tapping the tab that is already selected does nothing.
         @Override
         public void onTabReselect(int position) {
         }
      });
   }

   @Override
   public void initImmersionBar() {
      super.initImmersionBar();
      // Light status-bar text on colorPrimary; keyboardEnable has the bar library account for the
      // soft keyboard.
      this.mImmersionBar.statusBarDarkFont(false).statusBarColor(com.renleria.base.R.color.colorPrimary).keyboardEnable(true).init();
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      // The toolbar title and the logo image source come from the extras "title" and "logo".
      this.initToolbar(this.getIntent().getStringExtra("title"));
      this.initToolbarColor(ContextCompat.getColor(this, com.renleria.base.R.color.colorPrimary), ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white));
      this.initNavigationIcon(R.mipmap.ic_white_back);
      ImageView logoView = (ImageView)this.findCachedViewById(R.id.iv_logo);
      ImageLoader.loadImage(this.mActivity, logoView, this.getIntent().getStringExtra("logo"));
   }

   /**
    * Looks a view up once and then serves it from the map; for example, the tab strip found at the
    * start of initData is a map hit when initData looks for it again. A null from findViewById is
    * stored but still reads as a miss, so a missing id is searched again on every call.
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

   @Override
   public void showTime(String time) {
      // The cast assumes tv_data_football_time is a TextView in this layout.
      TextView timeView = (TextView)this.findCachedViewById(R.id.tv_data_football_time);
      timeView.setText(time);
   }
}
