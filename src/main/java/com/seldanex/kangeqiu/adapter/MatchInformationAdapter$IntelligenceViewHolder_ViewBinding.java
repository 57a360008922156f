/*
 * Wires an IntelligenceViewHolder's content field to the tv_intelligence TextView and clears it
 * again on unbind; ButterKnife.bind in the holder's constructor locates this class by name and
 * calls its constructor.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchInformationAdapter$IntelligenceViewHolder_ViewBinding implements Unbinder {
  public MatchInformationAdapter.IntelligenceViewHolder target;

  @UiThread
  public MatchInformationAdapter$IntelligenceViewHolder_ViewBinding(
      MatchInformationAdapter.IntelligenceViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.tv_intelligence, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchInformationAdapter.IntelligenceViewHolder target = this.target;
    // Reading target and then nulling it before touching fields makes a second unbind throw
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
