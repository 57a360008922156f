/*
 * Binds ShareFragment's views to its fields and routes clicks from eleven views, the five share
 * icons, their five text labels and the detail link, to the fragment's single onClick. Most
 * lookups are required and throw if the layout lacks the id or the view has another type. Four are
 * optional and leave their field null when the layout has no such view. Each clickable view is
 * also kept in its own field so unbind can detach its listener. Construct once per inflated view
 * and call unbind once when that view goes away.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.CustomGradeProgressBar;
import com.seldanex.kangeqiu11.R;

public class ShareFragment_ViewBinding implements Unbinder {
  public ShareFragment target;

  /**
   * Holds the detail-link view for unbind; the view fields below play the same role for the icon
   * and label views.
   */
  public View viewWatchDetail;

  public View viewIvShareWxFriend;

  public View viewIvShareWxCircle;

  public View viewIvShareQq;

  public View viewIvShareSave;

  public View viewIvShareLink;

  public View viewTvShareWxFriend;

  public View viewTvShareWxCircle;

  public View viewTvShareQq;

  public View viewTvShareSave;

  public View viewTvShareLink;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    target.layoutSave = Utils.findRequiredViewAsType(source, R.id.layout_share_save, "field 'layoutSave'", ViewGroup.class);
    // An optional lookup yields null rather than throwing when the layout has no view with this
    // id, and the same holds for the next three fields, so these four fields can be null after
    // binding.
    target.imageCode = Utils.findOptionalViewAsType(source, R.id.iv_layout_share_code, "field 'imageCode'", ImageView.class);
    target.layoutActivity = Utils.findOptionalViewAsType(source, R.id.layout_share_activity, "field 'layoutActivity'", RelativeLayout.class);
    target.countdown = Utils.findOptionalViewAsType(source, R.id.tv_share_activity_countdown, "field 'countdown'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.custom_progress_share, "field 'progressBar'", CustomGradeProgressBar.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_share_code, "field 'ivCode'", ImageView.class);
    // Bound as a plain View because the fragment only changes its visibility and background.
    target.mShareBgView = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareBgView'");
    target.layoutEmptySupport = Utils.findRequiredViewAsType(source, R.id.layout_rv_support, "field 'layoutEmptySupport'", LinearLayout.class);
    target.mIVSupport = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'mIVSupport'", ImageView.class);
    target.mTVSupport = Utils.findRequiredViewAsType(source, R.id.tv_rv_support, "field 'mTVSupport'", TextView.class);
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", ImageButton.class);
    // This view both fills mWatchDetail and takes a click, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_watch_detail, "field 'mWatchDetail' and method 'onClick'");
    target.mWatchDetail = Utils.castView(view, R.id.tv_watch_detail, "field 'mWatchDetail'", TextView.class);
    viewWatchDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Icon and label views without a field are looked up only to attach the click; an icon and its
    // label both reach onClick, which maps their two ids to the same share type.
    view = Utils.findRequiredView(source, R.id.iv_share_wx_friend, "method 'onClick'");
    viewIvShareWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wx_circle, "method 'onClick'");
    viewIvShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onClick'");
    viewIvShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_save, "method 'onClick'");
    viewIvShareSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_link, "method 'onClick'");
    viewIvShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx_friend, "method 'onClick'");
    viewTvShareWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx_circle, "method 'onClick'");
    viewTvShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    viewTvShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_save, "method 'onClick'");
    viewTvShareSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_link, "method 'onClick'");
    viewTvShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Optional fields are nulled too; assigning null does nothing harmful when the lookup found no
    // view.
    target.layoutSave = null;
    target.imageCode = null;
    target.layoutActivity = null;
    target.countdown = null;
    target.progressBar = null;
    target.ivCode = null;
    target.mShareBgView = null;
    target.layoutEmptySupport = null;
    target.mIVSupport = null;
    target.mTVSupport = null;
    target.mBtnRefresh = null;
    target.mWatchDetail = null;

    // Detaching each listener releases the fragment held by the anonymous listeners; these view
    // fields come from required lookups, so none of them is null before the first unbind.
    viewWatchDetail.setOnClickListener(null);
    viewWatchDetail = null;
    viewIvShareWxFriend.setOnClickListener(null);
    viewIvShareWxFriend = null;
    viewIvShareWxCircle.setOnClickListener(null);
    viewIvShareWxCircle = null;
    viewIvShareQq.setOnClickListener(null);
    viewIvShareQq = null;
    viewIvShareSave.setOnClickListener(null);
    viewIvShareSave = null;
    viewIvShareLink.setOnClickListener(null);
    viewIvShareLink = null;
    viewTvShareWxFriend.setOnClickListener(null);
    viewTvShareWxFriend = null;
    viewTvShareWxCircle.setOnClickListener(null);
    viewTvShareWxCircle = null;
    viewTvShareQq.setOnClickListener(null);
    viewTvShareQq = null;
    viewTvShareSave.setOnClickListener(null);
    viewTvShareSave = null;
    viewTvShareLink.setOnClickListener(null);
    viewTvShareLink = null;
  }
}
