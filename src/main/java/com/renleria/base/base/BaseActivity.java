/*
 * Base activity that runs a fixed setup order for each subclass: onCreate sets the layout from
 * getLayoutId, binds views with ButterKnife, optionally applies the immersion status bar, builds a
 * tagged logger, then calls initView and initData. The toolbar helpers look up views by fixed ids,
 * so a layout that uses them must contain those ids. initToolbarColor and initNavigationIcon need
 * initToolbar to have set mToolbar first. Pause and resume are reported to the Umeng and JPush
 * SDKs, and the action bar home button finishes the activity.
 */
package com.renleria.base.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.renleria.base.R;
import com.renleria.base.helper.ToastHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;

/**
 * 活动基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate and released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Stays null when isImmersionBarEnabled returns false.
     */
    public ImmersionBar mImmersionBar;
    public Toolbar mToolbar;
    public ActionBar mActionBar;
    /**
     * Set to this in onCreate; toast does nothing while it is still null.
     */
    public BaseActivity mActivity;
    /**
     * Tagged with the subclass's simple name and built before initView, so subclasses can log
     * during initView and initData but not before onCreate.
     */
    public Logger mLogger;

    /**
     * 布局文件ID
     *
     * @return 布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化data
     */
    public abstract void initData();

    /**
     * 是否使用沉浸状态栏
     *
     * @return 是否使用沉浸状态栏
     */
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Makes the status bar and navigation bar white with dark status-bar text.
     */
    public void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * 初始化Toolbar
     *
     * @param titleString 标题
     */
    @SuppressLint("RestrictedApi")
    public void initToolbar(String titleString) {
        initToolbar(titleString, true);
    }

    /**
     * 初始化Toolbar
     *
     * @param titleString       标题
     * @param isDisplayHomeAsUp 是否显示返回按钮
     */
    @SuppressLint("RestrictedApi")
    public void initToolbar(String titleString, boolean isDisplayHomeAsUp) {
        // toolbar初始化
        mToolbar = findViewById(R.id.toolbar);
        // The layout must contain toolbar_title even when it has no toolbar, because its text is
        // set regardless of the toolbar check.
        TextView titleTV = findViewById(R.id.toolbar_title);
        titleTV.setText(titleString);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
                // setDefaultDisplayHomeAsUpEnabled is a restricted API, which is what the
                // SuppressLint annotations cover.
                mActionBar.setDefaultDisplayHomeAsUpEnabled(isDisplayHomeAsUp);
                // Hiding the built-in title leaves the toolbar_title view as the only visible
                // title.
                mActionBar.setDisplayShowTitleEnabled(false);
            }
            mToolbar.setBackground(getResources().getDrawable(R.drawable.shape_top_gradient_bg));
        }
    }

    /**
     * 初始化Toolbar背景色彩和Title颜色
     *
     * @param barColor         背景色彩
     * @param titleColor       标题颜色
     */
    public void initToolbarColor(int barColor, int titleColor) {
        // Needs initToolbar first, because mToolbar is only assigned there; both arguments are
        // color values, not resource ids.
        mToolbar.setBackgroundColor(barColor);
        TextView titleTV = findViewById(R.id.toolbar_title);
        titleTV.setTextColor(titleColor);
        // Also sets the activity's own title color.
        setTitleColor(titleColor);
    }

    /**
     * 初始化Toolbar右边图标
     *
     * @param resId 右边图标
     */
    public void initRightImage(int resId) {
        ImageView rightImageView = findViewById(R.id.iv_toolbar_right);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(resId);

    }

    /**
     * 初始化Toolbar返回按钮
     *
     * @param resId 图标
     */
    public void initNavigationIcon(int resId) {
        mToolbar.setNavigationIcon(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(getLayoutId());
        this.mActivity = this;
        // 绑定 ButterKnife
        unbinder = ButterKnife.bind(this);
        // 初始化状态栏
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        mLogger = XLog.tag(getClass().getSimpleName()).build();
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The bar is null when the immersion bar was disabled, hence the check.
        if (mImmersionBar != null) mImmersionBar.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        /** 添加自动埋点 **/
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);

        int id = item.getItemId();
        //Return to the previous page
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void toast(String message) {
        if (mActivity == null) return;
        // Shows the toast through the application context rather than through the activity.
        ToastHelper.showShort(getApplication(), message);
    }

}
