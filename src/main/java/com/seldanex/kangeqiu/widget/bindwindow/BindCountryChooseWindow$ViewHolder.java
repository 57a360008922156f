/*
 * Holds the five views of the country-choice window, each field tagged with the layout id it is
 * found by; the matching binding class fills these fields and later clears them.
 */
package com.seldanex.kangeqiu.widget.bindwindow;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldanex.kangeqiu.widget.SideBar;
import com.seldanex.kangeqiu11.R;

public class BindCountryChooseWindow$ViewHolder {
    @BindView(R.id.iv_bind_country_choose_back)
    public ImageView countryBack;
    @BindView(R.id.iv_bind_country_choose_close)
    public ImageView countryClose;
    @BindView(R.id.lv_bind_country_choose)
    public RecyclerView lvCountries;
    @BindView(R.id.sb_bind_country_choose)
    public SideBar slideCountries;
    @BindView(R.id.tv_bind_country_hint)
    public TextView countryHint;
}
