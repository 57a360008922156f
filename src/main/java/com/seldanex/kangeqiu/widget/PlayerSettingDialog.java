/*
 * A popup window sized to its inflated content, exposing click hooks for its two rows.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.seldanex.kangeqiu11.R;

/**
 * The player's settings popup (normal screen): screen casting and help.
 */
public class PlayerSettingDialog extends PopupWindow {
    private final View screening;
    private final View help;

    public PlayerSettingDialog(Context context) {
        // The layout is inflated with no parent, so its root layout parameters are not applied,
        // and the popup's own wrap-content size governs it.
        super(LayoutInflater.from(context).inflate(R.layout.dialog_player_setting, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both rows are looked up once here, and the setters only replace their click listeners.
        screening = getContentView().findViewById(R.id.ll_setting_screening);
        help = getContentView().findViewById(R.id.ll_setting_help);
    }

    public void setOnCustomScreeningClickListener(View.OnClickListener listener) {
        screening.setOnClickListener(listener);
    }

    public void setOnHelpClickListener(View.OnClickListener listener) {
        help.setOnClickListener(listener);
    }
}
