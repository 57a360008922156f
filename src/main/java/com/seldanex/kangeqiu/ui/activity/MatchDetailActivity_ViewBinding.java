/*
 * Connects the time row of MatchDetailActivity to its onClick through a debouncing listener that
 * drops rapid repeat clicks, and undoes the link in unbind.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public final class MatchDetailActivity_ViewBinding implements Unbinder {
   public MatchDetailActivity target;
   public View dataTimeView;

   public MatchDetailActivity_ViewBinding(MatchDetailActivity target, View source) {
      this.target = target;
      // findRequiredView fails, quoting the given description, if the layout has no ll_data_time.
      View view = Utils.findRequiredView(source, R.id.ll_data_time, "method 'onClick'");
      this.dataTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      // A second unbind throws, since the first one clears target.
      if(this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         this.dataTimeView.setOnClickListener(null);
         this.dataTimeView = null;
      }
   }
}
