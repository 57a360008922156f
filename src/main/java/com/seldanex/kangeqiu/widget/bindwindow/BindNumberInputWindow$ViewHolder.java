/*
 * Holds the close button, country label, number field and get-code label of the number-input
 * window, each tagged with its layout id for the binding class.
 */
package com.seldanex.kangeqiu.widget.bindwindow;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seldanex.kangeqiu11.R;

public class BindNumberInputWindow$ViewHolder {
    @BindView(R.id.iv_bind_input_close)
    public ImageView close;
    @BindView(R.id.tv_bind_number_input_country)
    public TextView inputCountry;
    @BindView(R.id.et_bind_number_input)
    public EditText input;
    @BindView(R.id.tv_bind_number_input_get_code)
    public TextView inputGetCode;
}
