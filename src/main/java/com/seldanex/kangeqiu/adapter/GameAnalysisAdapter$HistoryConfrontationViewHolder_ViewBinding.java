/*
 * Binds the head-to-head header's name label and checkbox on top of the shared header views that
 * the superclass binds. The super call comes first, so every inherited field is set before these
 * two.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter.HistoryConfrontationViewHolder;
import com.seldanex.kangeqiu11.R;

public class GameAnalysisAdapter$HistoryConfrontationViewHolder_ViewBinding extends GameAnalysisAdapter$TitleViewHolder_ViewBinding {
  /**
   * Hides the superclass's own target field; each class clears only its own copy in unbind.
   */
  public HistoryConfrontationViewHolder target;

  @UiThread
  public GameAnalysisAdapter$HistoryConfrontationViewHolder_ViewBinding(
      HistoryConfrontationViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_analysis_history_confrontation_name, "field 'name'", TextView.class);
    target.cbSameTeam = Utils.findRequiredViewAsType(source, R.id.cb_analysis_history_confrontation_chose, "field 'cbSameTeam'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryConfrontationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.cbSameTeam = null;

    // The parent's fields are cleared last, through its own unbind and its own null check.
    super.unbind();
  }
}
