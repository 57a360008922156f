/*
 * Binds the four views of BindNumberInputWindow$ViewHolder from source in the constructor and
 * releases them in unbind. unbind clears this binding's own reference before the fields, so a
 * repeated call throws IllegalStateException.
 */
package com.seldanex.kangeqiu.widget.bindwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class BindNumberInputWindow$ViewHolder_ViewBinding implements Unbinder {
    public BindNumberInputWindow$ViewHolder target;

    public BindNumberInputWindow$ViewHolder_ViewBinding(BindNumberInputWindow$ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is missing
        // or the view type differs; fields assigned before the failing one stay set.
        target.close = Utils.findRequiredViewAsType(source, R.id.iv_bind_input_close, "field 'close'", ImageView.class);
        target.inputCountry = Utils.findRequiredViewAsType(source, R.id.tv_bind_number_input_country, "field 'inputCountry'", TextView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.et_bind_number_input, "field 'input'", EditText.class);
        target.inputGetCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_number_input_get_code, "field 'inputGetCode'", TextView.class);
    }

    @Override
    public void unbind() {
        BindNumberInputWindow$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.inputCountry = null;
        target.input = null;
        target.inputGetCode = null;
    }
}
