/*
 * Connects the fields of CustomPlayerController.ViewHolder to the views of a layout and later
 * releases them. ButterKnife.bind, called from the ViewHolder constructor, finds this class by
 * appending "_ViewBinding" to the holder's binary class name and calls the two-argument
 * constructor with the holder and the root view. The constructor looks up each view by id under
 * that root, casts it to the field's type and stores it in the holder, and unbind clears those
 * same fields. Each lookup pairs with a @BindView field of the holder, but the ids written here,
 * not the annotations, decide which view a field receives.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.dueeeke.videocontroller.MarqueeTextView;
import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so a caller holding the result of ButterKnife.bind can release the views;
 * target is the only state and also serves as the bound or unbound flag.
 */
public class CustomPlayerController$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call, which sets it to null; that null is
   * how a second call is detected.
   */
  public CustomPlayerController.ViewHolder target;

  /**
   * Every lookup runs at once, in order, so the first id that is absent from source, or whose view
   * has another type, stops construction with an IllegalStateException naming the field from the
   * description string; fields assigned before it keep their views and later ones stay unset.
   */
  public CustomPlayerController$ViewHolder_ViewBinding(CustomPlayerController.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType searches source's hierarchy for the id and then casts to the
    // given class; the quoted text only appears in the exception message.
    target.mMute = Utils.findRequiredViewAsType(source, R.id.iv_player_mute, "field 'mMute'", ImageView.class);
    target.imgScreening = Utils.findRequiredViewAsType(source, R.id.iv_player_custom_screening, "field 'imgScreening'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.iv_player_custom_share, "field 'mShare'", ImageView.class);
    // The cast is to TextView, so the view behind this id must be a TextView or a subclass of it.
    target.mSignal = Utils.findRequiredViewAsType(source, R.id.iv_player_custom_signal_two, "field 'mSignal'", TextView.class);
    target.mRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mRecommend'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mRefresh'", ImageView.class);
    target.ratio = Utils.findRequiredViewAsType(source, R.id.img_video_controller_ratio, "field 'ratio'", ImageView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlay'", ImageView.class);
    target.mFullScreen = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'mFullScreen'", ImageView.class);
    target.mCountdown = Utils.findRequiredViewAsType(source, R.id.tv_player_ad_countdown, "field 'mCountdown'", TextView.class);
    target.mMark = Utils.findRequiredViewAsType(source, R.id.iv_player_custom_mark, "field 'mMark'", ImageView.class);
    target.mAdPhoto = Utils.findRequiredViewAsType(source, R.id.iv_player_custom_ad_photo, "field 'mAdPhoto'", ImageView.class);
    target.mAd = Utils.findRequiredViewAsType(source, R.id.tv_player_ad, "field 'mAd'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.tv_player_ad_detail, "field 'mDetail'", TextView.class);
    target.mGamingAdContainer = Utils.findRequiredViewAsType(source, R.id.id_player_custom_controller_gaming_ad_container, "field 'mGamingAdContainer'", FrameLayout.class);
    target.mGamingAdCountdown = Utils.findRequiredViewAsType(source, R.id.id_player_custom_controller_gaming_ad_countdown, "field 'mGamingAdCountdown'", TextView.class);
    target.mGamingAd = Utils.findRequiredViewAsType(source, R.id.id_player_custom_controller_gaming_ad, "field 'mGamingAd'", ImageView.class);
    // Typed as ImageButton to match the holder field, so a plain ImageView at this id fails the
    // cast.
    target.mImgPlayBack = Utils.findRequiredViewAsType(source, R.id.img_play_back, "field 'mImgPlayBack'", ImageButton.class);
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", LinearLayout.class);
    target.mRecommendFc = Utils.findRequiredViewAsType(source, R.id.ll_recommend_fc, "field 'mRecommendFc'", RelativeLayout.class);
    target.stbGameListFullscreen = Utils.findRequiredViewAsType(source, R.id.stbGameListFullscreen, "field 'stbGameListFullscreen'", SegmentTabLayout.class);
    target.srl_video_fullscreen = Utils.findRequiredViewAsType(source, R.id.srl_video_fullscreen, "field 'srl_video_fullscreen'", SmartRefreshLayout.class);
    // RecyclerViewEmptySupport resolves from this same package without an import; the layout must
    // declare that class, or a subclass, at this id.
    target.rv_empty_recommend = Utils.findRequiredViewAsType(source, R.id.rv_empty_recommend, "field 'rv_empty_recommend'", RecyclerViewEmptySupport.class);
    target.layout_rv_recommend = Utils.findRequiredViewAsType(source, R.id.layout_rv_recommend, "field 'layout_rv_recommend'", LinearLayout.class);
    target.iv_rv_recommend = Utils.findRequiredViewAsType(source, R.id.iv_rv_recommend, "field 'iv_rv_recommend'", ImageView.class);
    target.tv_rv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_rv_recommend, "field 'tv_rv_recommend'", TextView.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", ImageButton.class);
    target.bt_to_login = Utils.findRequiredViewAsType(source, R.id.bt_to_login, "field 'bt_to_login'", Button.class);
    target.mToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mToday'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_player_setting, "field 'ivSetting'", ImageView.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", LinearLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.rg_ratio = Utils.findRequiredViewAsType(source, R.id.rg_ratio, "field 'rg_ratio'", RadioGroup.class);
    target.ll_recommend_onplay = Utils.findRequiredViewAsType(source, R.id.ll_recommend_onplay, "field 'll_recommend_onplay'", LinearLayout.class);
    target.ll_onplay_one = Utils.findRequiredViewAsType(source, R.id.ll_onplay_one, "field 'll_onplay_one'", LinearLayout.class);
    target.iv_gif_one = Utils.findRequiredViewAsType(source, R.id.iv_gif_one, "field 'iv_gif_one'", ImageView.class);
    target.tv_team_name_away_one = Utils.findRequiredViewAsType(source, R.id.tv_team_name_away_one, "field 'tv_team_name_away_one'", TextView.class);
    target.tv_team_score_one = Utils.findRequiredViewAsType(source, R.id.tv_team_score_one, "field 'tv_team_score_one'", TextView.class);
    target.tv_team_name_home_one = Utils.findRequiredViewAsType(source, R.id.tv_team_name_home_one, "field 'tv_team_name_home_one'", TextView.class);
    // view_line is a plain View, so findRequiredView is used without a cast and any view type at
    // this id is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.ll_onplay_two = Utils.findRequiredViewAsType(source, R.id.ll_onplay_two, "field 'll_onplay_two'", LinearLayout.class);
    target.iv_gif_two = Utils.findRequiredViewAsType(source, R.id.iv_gif_two, "field 'iv_gif_two'", ImageView.class);
    target.tv_team_name_away_two = Utils.findRequiredViewAsType(source, R.id.tv_team_name_away_two, "field 'tv_team_name_away_two'", TextView.class);
    target.tv_team_score_two = Utils.findRequiredViewAsType(source, R.id.tv_team_score_two, "field 'tv_team_score_two'", TextView.class);
    target.tv_team_name_home_two = Utils.findRequiredViewAsType(source, R.id.tv_team_name_home_two, "field 'tv_team_name_home_two'", TextView.class);
    // The field name and the id differ: viewPagerGameRecommend receives the view whose id is
    // viewPagerGameRecommendFullscreen.
    target.viewPagerGameRecommend = Utils.findRequiredViewAsType(source, R.id.viewPagerGameRecommendFullscreen, "field 'viewPagerGameRecommend'", ViewPager.class);
    target.iv_more_videos = Utils.findRequiredViewAsType(source, R.id.iv_more_videos, "field 'iv_more_videos'", ImageView.class);
    // title is taken from R.id.title, not from the app's R, so the layout must use
    // that id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MarqueeTextView.class);
  }

  /**
   * Clears exactly the fields the constructor assigns, so a field added to one method needs the
   * matching line in the other.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    CustomPlayerController.ViewHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are dropped; the views themselves, their listeners and their
    // place in the hierarchy are left untouched.
    target.mMute = null;
    target.imgScreening = null;
    target.mShare = null;
    target.mSignal = null;
    target.mRecommend = null;
    target.mRefresh = null;
    target.ratio = null;
    target.mPlay = null;
    target.mFullScreen = null;
    target.mCountdown = null;
    target.mMark = null;
    target.mAdPhoto = null;
    target.mAd = null;
    target.mDetail = null;
    target.mGamingAdContainer = null;
    target.mGamingAdCountdown = null;
    target.mGamingAd = null;
    target.mImgPlayBack = null;
    target.mTopContainer = null;
    target.mRecommendFc = null;
    target.stbGameListFullscreen = null;
    target.srl_video_fullscreen = null;
    target.rv_empty_recommend = null;
    target.layout_rv_recommend = null;
    target.iv_rv_recommend = null;
    target.tv_rv_recommend = null;
    target.btn_refresh = null;
    target.bt_to_login = null;
    target.mToday = null;
    target.ivSetting = null;
    target.ll_setting = null;
    target.ll_tv = null;
    target.ll_help = null;
    target.rg_ratio = null;
    target.ll_recommend_onplay = null;
    target.ll_onplay_one = null;
    target.iv_gif_one = null;
    target.tv_team_name_away_one = null;
    target.tv_team_score_one = null;
    target.tv_team_name_home_one = null;
    target.view_line = null;
    target.ll_onplay_two = null;
    target.iv_gif_two = null;
    target.tv_team_name_away_two = null;
    target.tv_team_score_two = null;
    target.tv_team_name_home_two = null;
    target.viewPagerGameRecommend = null;
    target.iv_more_videos = null;
    target.title = null;
  }
}
