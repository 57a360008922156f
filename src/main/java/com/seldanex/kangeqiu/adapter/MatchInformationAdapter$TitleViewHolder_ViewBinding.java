/*
 * Binds a TitleViewHolder's img and title fields to the two views of the intelligence title layout
 * and releases them on unbind; the holder's ButterKnife.bind call reaches this constructor, and
 * unbind may run only once.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchInformationAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  public MatchInformationAdapter.TitleViewHolder target;

  @UiThread
  public MatchInformationAdapter$TitleViewHolder_ViewBinding(
      MatchInformationAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view is not the
    // requested type.
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_item_intelligence_title, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_intelligence_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchInformationAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
  }
}
