/*
 * Binds a WebViewActivity's web view, title text and its back and close buttons from a root view,
 * and sends both button clicks to the activity's onClick. unbind undoes all of it and throws if
 * called a second time.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

/**
 * The constructor does all binding at once, and unbind reverses it; the target must outlive this
 * object until unbind runs.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    /**
     * These are kept only so unbind can detach the click listeners set in the constructor.
     */
    public View viewBack;
    public View viewClose;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        // The title's id comes from the io.rong.imkit resource class rather than the app's own R,
        // so the layout must contain that library id.
        target.mTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'mTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        // Both buttons call the same onClick, which must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind fails here instead
        // of touching the released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mTitle = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
