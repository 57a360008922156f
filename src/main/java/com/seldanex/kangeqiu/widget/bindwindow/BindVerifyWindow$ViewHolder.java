/*
 * Holds the back and close buttons, message text, PIN entry field and resend label of the verify
 * window, each tagged with the layout id it is looked up by.
 */
package com.seldanex.kangeqiu.widget.bindwindow;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seldanex.kangeqiu.widget.PinEntryEditText;
import com.seldanex.kangeqiu11.R;

public class BindVerifyWindow$ViewHolder {
    @BindView(R.id.iv_bind_verify_back)
    public ImageView verifyBack;
    @BindView(R.id.iv_bind_verify_close)
    public ImageView verifyClose;
    @BindView(R.id.tv_bind_verify_content)
    public TextView verifyContent;
    @BindView(R.id.pin_et_bind_verify)
    public PinEntryEditText pinVerify;
    @BindView(R.id.tv_bind_verify_resend)
    public TextView verifyResend;
}
