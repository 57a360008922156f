/*
 * Wires the four views of one official-news row into an OfficialNewsAdapter.ViewHolder and later
 * clears them: the constructor looks up each view once, and unbind may be called only once per
 * binding.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class OfficialNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public OfficialNewsAdapter.ViewHolder target;

  public OfficialNewsAdapter$ViewHolder_ViewBinding(OfficialNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or has another view type, so
    // the row layout must contain all four ids.
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_item_official_news_logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_official_news_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_item_official_news_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_item_official_news_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficialNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.time = null;
    target.content = null;
  }
}
