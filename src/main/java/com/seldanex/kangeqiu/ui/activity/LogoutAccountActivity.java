/*
 * Shows an account-logout screen whose description is formatted with the app name, and a confirm
 * button. Confirming overwrites the "local" and "memberID" preference strings, sets RESULT_OK and
 * closes the screen. Views are looked up through a lazily built id-to-view cache.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renleria.base.base.BaseActivity;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public final class LogoutAccountActivity extends BaseActivity {
    /**
     * Created on first lookup; maps view ids to the views found for them.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout_account;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.initToolbar(getString(R.string.logout_account));
        this.initToolbarColor(ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white), ContextCompat.getColor(this, R.color.colorText));
        this.initNavigationIcon(R.mipmap.ic_nav_back);
        TextView tv_logout_desc = (TextView) this.findCachedView(com.qqc.kangeqiu.R.id.tv_logout_desc);
        // The format string receives the app name as both of its arguments.
        tv_logout_desc.setText(this.getString(R.string.logout_description, getString(com.renleria.base.R.string.app_name), getString(com.renleria.base.R.string.app_name)));
        TextView tv_confirm_logout = (TextView) this.findCachedView(com.qqc.kangeqiu.R.id.tv_confirm_logout);
        tv_confirm_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                BaseActivity context = getBaseActivity(LogoutAccountActivity.this);

                // Both keys are overwritten before setResult and finish, so the values are
                // replaced by the time the caller sees the result.
                SPHelper.saveString(context, "local", "");
                BaseActivity activity = getBaseActivity(LogoutAccountActivity.this);
                SPHelper.saveString(activity, "memberID", "");
                // RESULT_OK tells the caller the account was logged out.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Returns the cached view or looks it up once. A null lookup result is also stored, but a null
     * entry is treated as a miss, so the next call searches again.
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

    /**
     * Static accessor used by the anonymous click listener to reach the base class's mActivity
     * field.
     */
    public static final BaseActivity getBaseActivity(LogoutAccountActivity activity) {
        return activity.mActivity;
    }
}
