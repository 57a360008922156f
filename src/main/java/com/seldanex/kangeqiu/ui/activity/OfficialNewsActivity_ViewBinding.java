/*
 * Connects OfficialNewsActivity's refresh layout and list to views found under a root view, and
 * detaches them again. The constructor looks up each id and fails if the id is missing or of the
 * wrong type. unbind nulls the activity's fields so the activity stops referencing those views.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfficialNewsActivity_ViewBinding implements Unbinder {
  public OfficialNewsActivity target;

  public OfficialNewsActivity_ViewBinding(OfficialNewsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_news, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.newsList = Utils.findRequiredViewAsType(source, R.id.lv_official_news, "field 'newsList'", ListView.class);
  }

  @Override
  public void unbind() {
    OfficialNewsActivity target = this.target;
    // Only one unbind is allowed: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.newsList = null;
  }
}
