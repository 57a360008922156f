/*
 * Connects a match row's layout to the public view fields of a MatchViewHolder. The constructor
 * finds each child view of the row by its id, checks that it has the expected type, and stores it
 * in the matching holder field. unbind later sets every one of those fields back to null. The
 * holder reference is kept so that unbind can reach it, and clearing that reference makes unbind
 * work only once.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class FootballLotteryAdapter$MatchViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in the constructor. unbind sets it to null, which marks the
   * bindings as cleared.
   */
  public FootballLotteryAdapter.MatchViewHolder holder;

  /**
   * Must run before the adapter binds the holder, because bindMatch reads every field set here.
   */
  public FootballLotteryAdapter$MatchViewHolder_ViewBinding(FootballLotteryAdapter.MatchViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup requires the view to be present in the row. The quoted text names the field, so
    // that a failed lookup reports which field could not be bound. A view whose id is missing from
    // the layout, or whose type differs, fails here while the holder is being built rather than
    // later during binding.
    holder.mName = Utils.findRequiredViewAsType(source, R.id.tv_item_result_name, "field 'mName'", TextView.class);
    holder.mTime = Utils.findRequiredViewAsType(source, R.id.tv_item_result_time, "field 'mTime'", TextView.class);
    holder.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_result_status, "field 'mStatus'", TextView.class);
    holder.mIntelligence = Utils.findRequiredViewAsType(source, R.id.tv_item_result_intelligence, "field 'mIntelligence'", TextView.class);
    holder.mAttention = Utils.findRequiredViewAsType(source, R.id.iv_item_result_attention, "field 'mAttention'", ImageView.class);
    holder.mYellowLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_result_yellow_left, "field 'mYellowLeft'", TextView.class);
    holder.mRedLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_result_red_left, "field 'mRedLeft'", TextView.class);
    holder.mRankLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_result_rank_left, "field 'mRankLeft'", TextView.class);
    holder.mNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_result_name_left, "field 'mNameLeft'", TextView.class);
    holder.mVs = Utils.findRequiredViewAsType(source, R.id.tv_item_result_divider, "field 'mVs'", TextView.class);
    holder.mScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_result_score_left, "field 'mScoreLeft'", TextView.class);
    holder.mNameRight = Utils.findRequiredViewAsType(source, R.id.tv_item_result_name_right, "field 'mNameRight'", TextView.class);
    holder.mRankRight = Utils.findRequiredViewAsType(source, R.id.tv_item_result_rank_right, "field 'mRankRight'", TextView.class);
    holder.mScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_item_result_score_right, "field 'mScoreRight'", TextView.class);
    holder.mYellowRight = Utils.findRequiredViewAsType(source, R.id.tv_item_result_yellow_right, "field 'mYellowRight'", TextView.class);
    holder.mRedRight = Utils.findRequiredViewAsType(source, R.id.tv_item_result_red_right, "field 'mRedRight'", TextView.class);
    holder.mHighlights = Utils.findRequiredViewAsType(source, R.id.iv_item_result_highlights, "field 'mHighlights'", ImageView.class);
    holder.mIssue = Utils.findRequiredViewAsType(source, R.id.tv_item_result_issue, "field 'mIssue'", TextView.class);
    holder.mData = Utils.findRequiredViewAsType(source, R.id.tv_item_result_data, "field 'mData'", TextView.class);
    holder.mOdd1 = Utils.findRequiredViewAsType(source, R.id.tv_item_result_odds1, "field 'mOdd1'", TextView.class);
    holder.mOdd2 = Utils.findRequiredViewAsType(source, R.id.tv_item_result_odds2, "field 'mOdd2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local first so that this.holder can be set to null before the
    // fields are cleared. A second call then finds null and throws IllegalStateException instead
    // of clearing the fields again.
    FootballLotteryAdapter.MatchViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping the view references lets the row's views be released even if the holder object is
    // still kept somewhere.
    holder.mName = null;
    holder.mTime = null;
    holder.mStatus = null;
    holder.mIntelligence = null;
    holder.mAttention = null;
    holder.mYellowLeft = null;
    holder.mRedLeft = null;
    holder.mRankLeft = null;
    holder.mNameLeft = null;
    holder.mVs = null;
    holder.mScoreLeft = null;
    holder.mNameRight = null;
    holder.mRankRight = null;
    holder.mScoreRight = null;
    holder.mYellowRight = null;
    holder.mRedRight = null;
    holder.mHighlights = null;
    holder.mIssue = null;
    holder.mData = null;
    holder.mOdd1 = null;
    holder.mOdd2 = null;
  }
}
