/*
 * Field holder for the root, logo and close views of the integral-to-screening dialog; its binding
 * class fills and clears these fields.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.seldanex.kangeqiu11.R;

public class IntegralToScreeningDialog$ViewHolder {
        @BindView(R.id.cl_root)
        public View root;
        @BindView(R.id.iv_integral_screening_logo)
        public ImageView logo;
        @BindView(R.id.iv_close)
        public ImageView close;
    }
