/*
 * Looks up the four views of a chat row by resource id, stores them in a ChatViewHolder, and
 * clears them again on unbind. Utils.findRequiredViewAsType fails if an id is missing or its view
 * has the wrong class.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.AvatarView;
import com.seldanex.kangeqiu11.R;

public class ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  public ChatAdapter.ChatViewHolder target;

  public ChatAdapter$ChatViewHolder_ViewBinding(ChatAdapter.ChatViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_item_chat_avatar, "field 'avatar'", AvatarView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ChatViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.content = null;
    target.time = null;
  }
}
