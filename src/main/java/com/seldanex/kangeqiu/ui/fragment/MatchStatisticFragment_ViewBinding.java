/*
 * Binds the views of a match statistics screen into the fields of a MatchStatisticFragment and
 * sends clicks on the ad image and the ad close button to its onClick. The constructor looks up
 * each view in the inflated source view and casts it where a specific type is needed. It keeps the
 * two clickable views in its own fields so unbind can detach their listeners later. unbind may run
 * only once; it clears the fragment's view fields and listeners.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchStatisticFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null value as the sign that bindings were already
   * cleared.
   */
  public MatchStatisticFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  public View viewAdImg;

  public View viewAdClose;

  public MatchStatisticFragment_ViewBinding(final MatchStatisticFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the layout has no view
    // with this id, so the layout must contain every id bound below.
    target.mAdView = Utils.findRequiredView(source, R.id.id_ad_root, "field 'mAdView'");
    // The ad image is looked up once and used both as the field value and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_ad_img, "field 'mAdImg' and method 'onClick'");
    target.mAdImg = Utils.castView(view, R.id.iv_ad_img, "field 'mAdImg'", ImageView.class);
    viewAdImg = view;
    // The debouncing listener filters rapid repeat taps before passing the view on to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.id_fragment_match_statistic_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mBattleInfoLayout = Utils.findRequiredView(source, R.id.layout_battle_info, "field 'mBattleInfoLayout'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'mTitle'", TextView.class);
    target.mScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_score_left, "field 'mScoreLeft'", TextView.class);
    target.mScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_score_right, "field 'mScoreRight'", TextView.class);
    target.mLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo_left, "field 'mLeftLogo'", ImageView.class);
    target.mLeftName = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'mLeftName'", TextView.class);
    target.mRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo_right, "field 'mRightLogo'", ImageView.class);
    target.mRightName = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'mRightName'", TextView.class);
    target.mStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'mStatusInfo'", TextView.class);
    target.mStatisticsList = Utils.findRequiredViewAsType(source, R.id.basketball_statistic, "field 'mStatisticsList'", RecyclerView.class);
    target.mScoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_score_detail, "field 'mScoreDetail'", TextView.class);
    // The close button gets no field on the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.id_ad_close, "method 'onClick'");
    viewAdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MatchStatisticFragment target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.mAdImg = null;
    target.mRefresh = null;
    target.mBattleInfoLayout = null;
    target.mTitle = null;
    target.mScoreLeft = null;
    target.mScoreRight = null;
    target.mLeftLogo = null;
    target.mLeftName = null;
    target.mRightLogo = null;
    target.mRightName = null;
    target.mStatusInfo = null;
    target.mStatisticsList = null;
    target.mScoreDetail = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment they captured in
    // the constructor.
    viewAdImg.setOnClickListener(null);
    viewAdImg = null;
    viewAdClose.setOnClickListener(null);
    viewAdClose = null;
  }
}
