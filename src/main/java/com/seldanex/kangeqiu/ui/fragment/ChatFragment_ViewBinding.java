/*
 * Fills ChatFragment's seven view fields from the root view and connects four clickable views to
 * its onClick: the ad image, the send button, the emoji toggle and the ad close button. Each
 * clickable view is kept so unbind can detach its listener, and unbind throws if called twice.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class ChatFragment_ViewBinding implements Unbinder {
    public ChatFragment target;

    /**
     * These references exist only so unbind can remove the listeners.
     */
    public View viewAdChat;
    public View viewChatSend;
    public View viewChatEmoji;
    public View viewChatAdClose;

    public ChatFragment_ViewBinding(ChatFragment target, View source) {
        this.target = target;

        target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_chat_ad, "field 'layoutAd'", RelativeLayout.class);
        View view;
        // The ad image is both a field and a click target, so it is found once and then
        // type-checked with castView.
        view = Utils.findRequiredView(source, R.id.iv_ad_chat, "field 'imgAd' and method 'onClick'");
        target.imgAd = Utils.castView(view, R.id.iv_ad_chat, "field 'imgAd'", ImageView.class);
        viewAdChat = view;
        // Each click passes the clicked view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
        target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
        // The send button is found once in the same way, because it too serves as both field and
        // click target.
        view = Utils.findRequiredView(source, R.id.tv_chat_send, "field 'send' and method 'onClick'");
        target.send = Utils.castView(view, R.id.tv_chat_send, "field 'send'", TextView.class);
        viewChatSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.frameChat = Utils.findRequiredViewAsType(source, R.id.fl_container_chat, "field 'frameChat'", FrameLayout.class);
        target.unOpenHint = Utils.findRequiredViewAsType(source, R.id.ll_chat_un_open_hint, "field 'unOpenHint'", LinearLayout.class);
        // The emoji toggle and ad close button have no fields, so only their listeners are wired.
        view = Utils.findRequiredView(source, R.id.iv_chat_emoji, "method 'onClick'");
        viewChatEmoji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chat_ad_close, "method 'onClick'");
        viewChatAdClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw here.
        this.target = null;

        target.layoutAd = null;
        target.imgAd = null;
        target.rvChat = null;
        target.etChat = null;
        target.send = null;
        target.frameChat = null;
        target.unOpenHint = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // into the fragment.
        viewAdChat.setOnClickListener(null);
        viewAdChat = null;
        viewChatSend.setOnClickListener(null);
        viewChatSend = null;
        viewChatEmoji.setOnClickListener(null);
        viewChatEmoji = null;
        viewChatAdClose.setOnClickListener(null);
        viewChatAdClose = null;
    }
}
