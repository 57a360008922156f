/*
 * Binds MineFragment's view fields to views found by id under the given root and sends clicks on
 * sixteen of those views to the fragment's single onClick(View) handler. The constructor does all
 * the lookups at once, so the root must already hold every id listed. Views that take clicks are
 * also kept in this object's own fields, which lets unbind() detach their listeners later.
 * unbind() clears the fragment's fields and the listeners, and may be called once only.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.AvatarView;
import com.seldanex.kangeqiu11.R;
import com.stx.xhb.xbanner.XBanner;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind() sets it to null, and that null marks the bindings as
   * already cleared.
   */
  public MineFragment target;

  /**
   * Each view* field keeps a clickable view so unbind() can remove its listener, including views
   * such as ll_mine_update that have no field on the fragment.
   */
  public View viewAvatar;

  public View viewUserInfo;

  public View viewProgramBg;

  public View viewProjectionBg;

  public View viewProjectionRemarks;

  public View viewProgramRemarks;

  public View viewMineBind;

  public View viewMsgNotice;

  public View viewMineUpdate;

  public View viewMineAbout;

  public View viewMineShare;

  public View viewMineMessage;

  public View viewEditProfile;

  public View viewLogin;

  public View viewMineSetting;

  public View viewMineFeedback;

  /**
   * ButterKnife's Utils.findRequiredView fails at once with an IllegalStateException if an id is
   * missing from source; the quoted description names the field or method that needed it. So a
   * layout change that drops or renames any of these ids breaks binding here, not later at use.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a click are fetched with findRequiredView and then cast
    // separately, so the one View reference can be kept as the listener owner while the typed cast
    // goes to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mAvatar'", AvatarView.class);
    viewAvatar = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell sources apart
    // by view id. DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views need no listener, so they are looked up and cast in one
    // findRequiredViewAsType call.
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'mSign'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_mine_mobile, "field 'mMobile'", TextView.class);
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'mAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'mUserLayout' and method 'onClick'");
    target.mUserLayout = Utils.castView(view, R.id.ll_user_info, "field 'mUserLayout'", ConstraintLayout.class);
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNotLoginLayout = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'mNotLoginLayout'", LinearLayout.class);
    target.mLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mLoginTip'", TextView.class);
    target.mCastScreenLayout = Utils.findRequiredViewAsType(source, R.id.rl_mine_share, "field 'mCastScreenLayout'", ConstraintLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_header, "field 'mBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_program_bg, "field 'mProgramBg' and method 'onClick'");
    target.mProgramBg = Utils.castView(view, R.id.iv_program_bg, "field 'mProgramBg'", ImageView.class);
    viewProgramBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_projection_bg, "field 'mProjectBg' and method 'onClick'");
    target.mProjectBg = Utils.castView(view, R.id.iv_projection_bg, "field 'mProjectBg'", ImageView.class);
    viewProjectionBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProjectionAgingText = Utils.findRequiredViewAsType(source, R.id.tv_projection_aging, "field 'mProjectionAgingText'", TextView.class);
    target.mProgramAgingText = Utils.findRequiredViewAsType(source, R.id.tv_program_aging, "field 'mProgramAgingText'", TextView.class);
    target.mProgramTitle = Utils.findRequiredViewAsType(source, R.id.tv_program_title, "field 'mProgramTitle'", TextView.class);
    target.mProjectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_projection_title, "field 'mProjectionTitle'", TextView.class);
    target.mProgramAgingIcon = Utils.findRequiredViewAsType(source, R.id.iv_program_aging, "field 'mProgramAgingIcon'", ImageView.class);
    target.mProjectionAgingIcon = Utils.findRequiredViewAsType(source, R.id.iv_projection_aging, "field 'mProjectionAgingIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_projection_remarks, "field 'mProjectionRemarks' and method 'onClick'");
    target.mProjectionRemarks = Utils.castView(view, R.id.tv_projection_remarks, "field 'mProjectionRemarks'", TextView.class);
    viewProjectionRemarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_program_remarks, "field 'mProgramRemarks' and method 'onClick'");
    target.mProgramRemarks = Utils.castView(view, R.id.tv_program_remarks, "field 'mProgramRemarks'", TextView.class);
    viewProgramRemarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_bind, "field 'mBindLayout' and method 'onClick'");
    target.mBindLayout = Utils.castView(view, R.id.ll_mine_bind, "field 'mBindLayout'", LinearLayout.class);
    viewMineBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpdateTag = Utils.findRequiredViewAsType(source, R.id.tv_update_tag, "field 'mUpdateTag'", TextView.class);
    target.mUpdateLabel = Utils.findRequiredViewAsType(source, R.id.tv_update_label, "field 'mUpdateLabel'", TextView.class);
    // viewDot is bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.viewMsg = Utils.findRequiredViewAsType(source, R.id.viewMsg, "field 'viewMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMsgNotice, "field 'ivMsgNotice' and method 'onClick'");
    target.ivMsgNotice = Utils.castView(view, R.id.ivMsgNotice, "field 'ivMsgNotice'", ImageView.class);
    viewMsgNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the views carry only a click handler: no fragment field is set, so this class's
    // field is the only reference used to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_mine_update, "method 'onClick'");
    viewMineUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "method 'onClick'");
    viewMineAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_share, "method 'onClick'");
    viewMineShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_message, "method 'onClick'");
    viewMineMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_profile, "method 'onClick'");
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_setting, "method 'onClick'");
    viewMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_feedback, "method 'onClick'");
    viewMineFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; meant to run when the fragment's view is torn
   * down.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field resets, so the state reads as unbound as soon as the
    // check has passed.
    this.target = null;

    // Nulling the fragment's fields drops its references to views of the old hierarchy, so a
    // fragment that outlives its view does not keep it alive.
    target.mAvatar = null;
    target.mUserNameTv = null;
    target.mSign = null;
    target.mMobile = null;
    target.mAbout = null;
    target.mUserLayout = null;
    target.mNotLoginLayout = null;
    target.mLoginTip = null;
    target.mCastScreenLayout = null;
    target.mBanner = null;
    target.mProgramBg = null;
    target.mProjectBg = null;
    target.mProjectionAgingText = null;
    target.mProgramAgingText = null;
    target.mProgramTitle = null;
    target.mProjectionTitle = null;
    target.mProgramAgingIcon = null;
    target.mProjectionAgingIcon = null;
    target.mProjectionRemarks = null;
    target.mProgramRemarks = null;
    target.mBindLayout = null;
    target.mUpdateTag = null;
    target.mUpdateLabel = null;
    target.viewDot = null;
    target.viewMsg = null;
    target.ivMsgNotice = null;

    // Each listener is an anonymous class holding the fragment, so removing it cuts the
    // view-to-fragment link before the reference here is dropped.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewProgramBg.setOnClickListener(null);
    viewProgramBg = null;
    viewProjectionBg.setOnClickListener(null);
    viewProjectionBg = null;
    viewProjectionRemarks.setOnClickListener(null);
    viewProjectionRemarks = null;
    viewProgramRemarks.setOnClickListener(null);
    viewProgramRemarks = null;
    viewMineBind.setOnClickListener(null);
    viewMineBind = null;
    viewMsgNotice.setOnClickListener(null);
    viewMsgNotice = null;
    viewMineUpdate.setOnClickListener(null);
    viewMineUpdate = null;
    viewMineAbout.setOnClickListener(null);
    viewMineAbout = null;
    viewMineShare.setOnClickListener(null);
    viewMineShare = null;
    viewMineMessage.setOnClickListener(null);
    viewMineMessage = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewMineSetting.setOnClickListener(null);
    viewMineSetting = null;
    viewMineFeedback.setOnClickListener(null);
    viewMineFeedback = null;
  }
}
