package com.seldanex.kangeqiu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder
{
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source)
    {
        this.target = target;
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.bnv_main, "field 'mNavigationView'", BottomNavigationView.class);
        target.rlMsgNotice = Utils.findRequiredViewAsType(source, R.id.rl_msg_notice, "field 'rlMsgNotice'", RelativeLayout.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    }

    @Override
    public void unbind()
    {
        MainActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationView = null;
        target.rlMsgNotice = null;
        target.tvMsgCount = null;
    }
}
