/*
 * Wires the avatar, name and time views of one share row into a ShareDetailViewHolder and later
 * clears them. unbind may run only once, because a cleared target makes it throw.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.AvatarView;
import com.seldanex.kangeqiu11.R;

public class ShareDetailAdapter$ShareDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  public ShareDetailAdapter.ShareDetailViewHolder target;

  public ShareDetailAdapter$ShareDetailViewHolder_ViewBinding(
      ShareDetailAdapter.ShareDetailViewHolder target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing from source or has another view type, so
    // item_share must declare all three.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_item_share_avatar, "field 'avatar'", AvatarView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_share_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_item_share_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDetailAdapter.ShareDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.time = null;
  }
}
