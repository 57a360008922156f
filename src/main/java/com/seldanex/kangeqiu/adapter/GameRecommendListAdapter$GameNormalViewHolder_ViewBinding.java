/*
 * Connects the thirteen views of a normal match row to the public fields of GameNormalViewHolder
 * and later clears them. The constructor finds each id under the source view and casts it to the
 * field's widget type. unbind nulls the same fields so the holder no longer refers to the views.
 * Construction comes first, and unbind may run at most once for each binding.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameRecommendListAdapter$GameNormalViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind reads it to reach the fields and then sets it to null, which
   * marks this binding as spent.
   */
  public GameRecommendListAdapter.GameNormalViewHolder target;

  public GameRecommendListAdapter$GameNormalViewHolder_ViewBinding(GameRecommendListAdapter.GameNormalViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or has another type, and puts
    // the quoted field description in the message. A layout missing any id fails here instead of
    // leaving a null field.
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.tv_item_game_attention, "field 'mAttention'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_game_title, "field 'mTitle'", TextView.class);
    target.mLogoLeft = Utils.findRequiredViewAsType(source, R.id.iv_item_game_left, "field 'mLogoLeft'", ImageView.class);
    target.mNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_game_name_left, "field 'mNameLeft'", TextView.class);
    target.mLogoRight = Utils.findRequiredViewAsType(source, R.id.iv_item_game_right, "field 'mLogoRight'", ImageView.class);
    target.mNameRight = Utils.findRequiredViewAsType(source, R.id.tv_item_game_name_right, "field 'mNameRight'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_time, "field 'mTime'", TextView.class);
    target.mStage = Utils.findRequiredViewAsType(source, R.id.tv_item_game_stage, "field 'mStage'", TextView.class);
    target.mStartText = Utils.findRequiredViewAsType(source, R.id.tv_item_game_start, "field 'mStartText'", TextView.class);
    target.mScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_game_score_left, "field 'mScoreLeft'", TextView.class);
    target.mScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_item_game_score_right, "field 'mScoreRight'", TextView.class);
    target.mScoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_game_score_detail, "field 'mScoreDetail'", TextView.class);
    target.clRecommendNormal = Utils.findRequiredViewAsType(source, R.id.cl_recommend_normal, "field 'clRecommendNormal'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GameRecommendListAdapter.GameNormalViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the order the constructor set them, so a field added above also
    // needs a matching line here.
    target.mAttention = null;
    target.mTitle = null;
    target.mLogoLeft = null;
    target.mNameLeft = null;
    target.mLogoRight = null;
    target.mNameRight = null;
    target.mTime = null;
    target.mStage = null;
    target.mStartText = null;
    target.mScoreLeft = null;
    target.mScoreRight = null;
    target.mScoreDetail = null;
    target.clRecommendNormal = null;
  }
}
