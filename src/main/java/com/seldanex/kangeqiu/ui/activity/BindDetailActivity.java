/*
 * Shows the phone text stored under hideMobile, with a button that opens VerifyBindPhoneActivity
 * to replace the number. Views are looked up through a lazily created id-to-view cache instead of
 * binding. The outcome of the replacement screen comes back through onActivityResult under request
 * code 10.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renleria.base.base.BaseActivity;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public final class BindDetailActivity extends BaseActivity {
    /**
     * Created on first use by findCachedView.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Gives the anonymous click listener the mActivity of the given activity for building its
     * Intent.
     */
    public static final BaseActivity baseActivityOf(BindDetailActivity activity) {
        return activity.mActivity;
    }

    /**
     * The first call creates the map. When findViewById returns null, that null is stored, but
     * get() then returns null again, so each later call for that id repeats the lookup.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.initToolbar(this.getString(R.string.phone_bound));
        this.initToolbarColor(ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white), ContextCompat.getColor(this, R.color.colorText));
        this.initNavigationIcon(R.mipmap.ic_nav_back);
        TextView phone = (TextView)this.findCachedView(com.qqc.kangeqiu.R.id.phone);
        phone.setText(SPHelper.getString(this, "hideMobile"));
        ((Button)this.findCachedView(com.qqc.kangeqiu.R.id.replacePhone)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                Intent intent = new Intent(BindDetailActivity.baseActivityOf(BindDetailActivity.this), VerifyBindPhoneActivity.class);
                // Request code 10 must match the check in onActivityResult, or a successful
                // replacement will not close this screen.
                BindDetailActivity.this.startActivityForResult(intent, 10);
            }
        });
    }

    /**
     * Any other result, including a cancel, leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful phone replacement, this screen also finishes with OK
        // so its caller sees the change.
        if (resultCode == RESULT_OK && requestCode == 10) {
            this.setResult(RESULT_OK);
            this.finish();
        }

    }
}
