/*
 * Connects the thirteen views of a result row to the public fields of GameResultViewHolder and
 * clears them again on unbind. Each lookup is made under the source view and cast to the field's
 * declared widget type. unbind drops the holder reference first, then nulls every field it filled.
 * The constructor must run before unbind, and unbind works only once.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameRecommendListAdapter$GameResultViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. A null value here means unbind has already run.
   */
  public GameRecommendListAdapter.GameResultViewHolder target;

  public GameRecommendListAdapter$GameResultViewHolder_ViewBinding(GameRecommendListAdapter.GameResultViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws when the id is missing or has the wrong type, naming the field in the
    // message, so the layout must hold all thirteen ids.
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_info, "field 'mInfo'", TextView.class);
    target.mLogoLeft = Utils.findRequiredViewAsType(source, R.id.iv_item_game_result_left, "field 'mLogoLeft'", ImageView.class);
    target.mNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_left, "field 'mNameLeft'", TextView.class);
    target.mScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_score_left, "field 'mScoreLeft'", TextView.class);
    target.mLogoRight = Utils.findRequiredViewAsType(source, R.id.iv_item_game_result_right, "field 'mLogoRight'", ImageView.class);
    target.mNameRight = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_right, "field 'mNameRight'", TextView.class);
    target.mScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_score_right, "field 'mScoreRight'", TextView.class);
    target.mScoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_score_detail, "field 'mScoreDetail'", TextView.class);
    target.mFinish = Utils.findRequiredViewAsType(source, R.id.tv_item_game_finish, "field 'mFinish'", TextView.class);
    // This id lacks the tv_item_game_ prefix the other text views use, so a rename in the layout
    // must keep tv_time or change this line.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.clRecommendResult = Utils.findRequiredViewAsType(source, R.id.cl_recommend_result, "field 'clRecommendResult'", ConstraintLayout.class);
    // These two fields keep their layout ids as names; bindResultItem sets their visibility from
    // the score comparison.
    target.iv_item_score_left = Utils.findRequiredViewAsType(source, R.id.iv_item_score_left, "field 'iv_item_score_left'", ImageView.class);
    target.iv_item_score_right = Utils.findRequiredViewAsType(source, R.id.iv_item_score_right, "field 'iv_item_score_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameRecommendListAdapter.GameResultViewHolder target = this.target;
    // If target is already null, the bindings were cleared before and the call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfo = null;
    target.mLogoLeft = null;
    target.mNameLeft = null;
    target.mScoreLeft = null;
    target.mLogoRight = null;
    target.mNameRight = null;
    target.mScoreRight = null;
    target.mScoreDetail = null;
    target.mFinish = null;
    target.mTime = null;
    target.clRecommendResult = null;
    target.iv_item_score_left = null;
    target.iv_item_score_right = null;
  }
}
