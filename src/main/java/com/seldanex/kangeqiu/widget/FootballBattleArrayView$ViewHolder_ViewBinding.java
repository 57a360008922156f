/*
 * Looks up the eleven views that FootballBattleArrayView.ViewHolder uses inside one inflated view
 * and stores them in the holder's fields, then clears those fields again in unbind.
 * ButterKnife.bind in the holder's constructor finds this class by its name, which is the outer,
 * inner and _ViewBinding names joined together. Every lookup happens once, in the constructor.
 * unbind may run only once.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class FootballBattleArrayView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as already cleared.
   */
  public FootballBattleArrayView.ViewHolder target;

  public FootballBattleArrayView$ViewHolder_ViewBinding(FootballBattleArrayView.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not of
    // the given class. The quoted field text names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.cl_football_bg_battle_array, "field 'layout'", ConstraintLayout.class);
    target.logoHome = Utils.findRequiredViewAsType(source, R.id.iv_football_logo_home, "field 'logoHome'", ImageView.class);
    target.nameHome = Utils.findRequiredViewAsType(source, R.id.tv_football_name_home, "field 'nameHome'", TextView.class);
    target.formationHome = Utils.findRequiredViewAsType(source, R.id.tv_football_formation_home, "field 'formationHome'", TextView.class);
    // Both pitch areas must be declared in the layout as FootballBattleFormationView under these
    // ids, or the cast check here fails.
    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.fl_football_home, "field 'layoutHome'", FootballBattleFormationView.class);
    target.layoutVisiting = Utils.findRequiredViewAsType(source, R.id.fl_football_visiting, "field 'layoutVisiting'", FootballBattleFormationView.class);
    target.formationVisiting = Utils.findRequiredViewAsType(source, R.id.tv_football_formation_visiting, "field 'formationVisiting'", TextView.class);
    target.logoVisiting = Utils.findRequiredViewAsType(source, R.id.iv_football_logo_visiting, "field 'logoVisiting'", ImageView.class);
    target.nameVisiting = Utils.findRequiredViewAsType(source, R.id.tv_football_name_visiting, "field 'nameVisiting'", TextView.class);
    target.predictionTop = Utils.findRequiredViewAsType(source, R.id.tv_football_prediction_top, "field 'predictionTop'", TextView.class);
    target.predictionBottom = Utils.findRequiredViewAsType(source, R.id.tv_football_prediction_bottom, "field 'predictionBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is nulled, so a second call finds null and
    // throws.
    FootballBattleArrayView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping references to the views after unbind.
    target.layout = null;
    target.logoHome = null;
    target.nameHome = null;
    target.formationHome = null;
    target.layoutHome = null;
    target.layoutVisiting = null;
    target.formationVisiting = null;
    target.logoVisiting = null;
    target.nameVisiting = null;
    target.predictionTop = null;
    target.predictionBottom = null;
  }
}
