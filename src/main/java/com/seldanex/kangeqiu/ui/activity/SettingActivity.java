/*
 * A settings page with four entries: change password, close account, about and log out. The
 * password, close-account and logout entries are shown or hidden on every resume from the current
 * login state, so returning after logging in or out updates them. The about entry always shows.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renleria.base.base.BaseActivity;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu11.R;

import app.common.core.util.LoginChecker;

/**
 * 设置：修改密码、注销账号、关于、退出登录（后三项之外的账号项只在登录时显示）
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar(getString(R.string.setting));
        initToolbarColor(ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white), ContextCompat.getColor(this, R.color.colorText));
        initNavigationIcon(R.mipmap.ic_nav_back);
        findViewById(R.id.tv_setting_password).setOnClickListener(v -> startActivity(new Intent(mActivity, ModifyPasswordActivity.class)));
        // Opened with request code 10, so settings closes when the close-account screen returns
        // RESULT_OK.
        findViewById(R.id.tv_setting_logout_account).setOnClickListener(v -> startActivityForResult(new Intent(mActivity, LogoutAccountActivity.class), 10));
        findViewById(R.id.tv_setting_about).setOnClickListener(v -> AboutActivity.launch(mActivity));
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> {
            // The member stays remembered for quick login.
            SPHelper.saveString(mActivity, "token", "");
            SPHelper.saveString(mActivity, "memberID", "");
            finish();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        int account = LoginChecker.isLogin(mActivity) ? View.VISIBLE : View.GONE;
        findViewById(R.id.tv_setting_password).setVisibility(account);
        findViewById(R.id.tv_setting_logout_account).setVisibility(account);
        findViewById(R.id.tv_setting_logout).setVisibility(account);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 10 with RESULT_OK closes settings; backing out of the close-account screen
        // keeps it open.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
