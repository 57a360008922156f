/*
 * Binds the empty-state holder's image and text views by id when ButterKnife.bind runs in the
 * holder's constructor, and releases them in unbind. Either lookup throws if its view is absent or
 * of another type. unbind refuses a second call by checking for the cleared target.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchSituationAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  public MatchSituationAdapter.EmptyViewHolder target;

  public MatchSituationAdapter$EmptyViewHolder_ViewBinding(MatchSituationAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'imgEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.tv_rv_support, "field 'textEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchSituationAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEmpty = null;
    target.textEmpty = null;
  }
}
