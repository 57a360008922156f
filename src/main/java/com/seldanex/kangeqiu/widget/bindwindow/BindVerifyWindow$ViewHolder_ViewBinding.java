/*
 * Fills a BindVerifyWindow$ViewHolder from source and empties it again. The constructor stores the
 * five typed views. unbind detaches the holder and then sets all five back to null.
 */
package com.seldanex.kangeqiu.widget.bindwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.PinEntryEditText;
import com.seldanex.kangeqiu11.R;

public class BindVerifyWindow$ViewHolder_ViewBinding implements Unbinder {
    public BindVerifyWindow$ViewHolder target;

    public BindVerifyWindow$ViewHolder_ViewBinding(BindVerifyWindow$ViewHolder target, View source) {
        this.target = target;

        target.verifyBack = Utils.findRequiredViewAsType(source, R.id.iv_bind_verify_back, "field 'verifyBack'", ImageView.class);
        target.verifyClose = Utils.findRequiredViewAsType(source, R.id.iv_bind_verify_close, "field 'verifyClose'", ImageView.class);
        target.verifyContent = Utils.findRequiredViewAsType(source, R.id.tv_bind_verify_content, "field 'verifyContent'", TextView.class);
        // The pin_et_bind_verify view must be a PinEntryEditText; findRequiredViewAsType throws
        // IllegalStateException if it is absent or of another class.
        target.pinVerify = Utils.findRequiredViewAsType(source, R.id.pin_et_bind_verify, "field 'pinVerify'", PinEntryEditText.class);
        target.verifyResend = Utils.findRequiredViewAsType(source, R.id.tv_bind_verify_resend, "field 'verifyResend'", TextView.class);
    }

    @Override
    public void unbind() {
        BindVerifyWindow$ViewHolder target = this.target;
        // Only the first unbind per binding succeeds; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verifyBack = null;
        target.verifyClose = null;
        target.verifyContent = null;
        target.pinVerify = null;
        target.verifyResend = null;
    }
}
