/*
 * Binds AboutActivity's views by id and routes clicks on the website button and the contact text
 * to its onClick through debouncing listeners. The constructor keeps the two clickable views so
 * that unbind can detach their listeners later. unbind clears every target field and may run only
 * once.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View viewGoWeb;

  public View viewContact;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.mWebTv = Utils.findRequiredViewAsType(source, R.id.tv_text_web, "field 'mWebTv'", TextView.class);
    // Lookup and cast are split because the same view is also kept in viewGoWeb and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_go_web, "field 'mGoWebBtn' and method 'onClick'");
    target.mGoWebBtn = Utils.castView(view, R.id.btn_go_web, "field 'mGoWebBtn'", Button.class);
    viewGoWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The contact text is clickable too, so it is bound the same way as the button and shares the
    // single onClick.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'mContactTv' and method 'onClick'");
    target.mContactTv = Utils.castView(view, R.id.tv_contact, "field 'mContactTv'", TextView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTv = null;
    target.description = null;
    target.mWebTv = null;
    target.mGoWebBtn = null;
    target.mContactTv = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewGoWeb.setOnClickListener(null);
    viewGoWeb = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
