/*
 * Binds the eleven view fields of a VideoListController.ViewHolder to views found by id inside a
 * source view, and clears them again on unbind. The constructor looks up each field with
 * Utils.findRequiredViewAsType, which throws when a view is absent or of the wrong type and names
 * the field in its message. unbind nulls every field and works only once per binding.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class VideoListController$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder; unbind sets it to null to mark the binding as
   * cleared.
   */
  public VideoListController.ViewHolder target;

  public VideoListController$ViewHolder_ViewBinding(VideoListController.ViewHolder target,
      View source) {
    this.target = target;

    target.mMute = Utils.findRequiredViewAsType(source, R.id.iv_player_mute, "field 'mMute'", ImageView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlay'", ImageView.class);
    target.mFullScreen = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'mFullScreen'", ImageView.class);
    target.jumpToVideo = Utils.findRequiredViewAsType(source, R.id.jumpToVideo, "field 'jumpToVideo'", ImageView.class);
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.iv_list_player, "field 'iv_player'", ImageView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    // This id comes from the com.adsdk.xad R class, not the app's own R, so the layout needs a
    // ProgressBar carrying that id.
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, com.adsdk.xad.R.id.loading, "field 'mLoadingProgress'", ProgressBar.class);
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", LinearLayout.class);
    target.mCompleteContainer = Utils.findRequiredViewAsType(source, R.id.complete_container, "field 'mCompleteContainer'", LinearLayout.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    target.tv_idle_time = Utils.findRequiredViewAsType(source, R.id.tv_idle_time, "field 'tv_idle_time'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoListController.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected even if the holder lives on after
    // its layout.
    target.mMute = null;
    target.mPlay = null;
    target.mFullScreen = null;
    target.jumpToVideo = null;
    target.iv_player = null;
    target.thumb = null;
    target.mLoadingProgress = null;
    target.mTopContainer = null;
    target.mCompleteContainer = null;
    target.totalTime = null;
    target.tv_idle_time = null;
  }
}
