/*
 * Fills a BindCountryChooseWindow$ViewHolder from an inflated view and empties it again. The
 * constructor looks up each of the five ids inside source and stores the typed view in the holder.
 * unbind drops the holder reference first and then nulls the fields.
 */
package com.seldanex.kangeqiu.widget.bindwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.SideBar;
import com.seldanex.kangeqiu11.R;

public class BindCountryChooseWindow$ViewHolder_ViewBinding implements Unbinder {
    public BindCountryChooseWindow$ViewHolder target;

    public BindCountryChooseWindow$ViewHolder_ViewBinding(BindCountryChooseWindow$ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
        // is absent from source or the view has another type, so a layout missing any id fails
        // here.
        target.countryBack = Utils.findRequiredViewAsType(source, R.id.iv_bind_country_choose_back, "field 'countryBack'", ImageView.class);
        target.countryClose = Utils.findRequiredViewAsType(source, R.id.iv_bind_country_choose_close, "field 'countryClose'", ImageView.class);
        target.lvCountries = Utils.findRequiredViewAsType(source, R.id.lv_bind_country_choose, "field 'lvCountries'", RecyclerView.class);
        target.slideCountries = Utils.findRequiredViewAsType(source, R.id.sb_bind_country_choose, "field 'slideCountries'", SideBar.class);
        target.countryHint = Utils.findRequiredViewAsType(source, R.id.tv_bind_country_hint, "field 'countryHint'", TextView.class);
    }

    @Override
    public void unbind() {
        BindCountryChooseWindow$ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryBack = null;
        target.countryClose = null;
        target.lvCountries = null;
        target.slideCountries = null;
        target.countryHint = null;
    }
}
