/*
 * Base fragment that inflates getLayout into mLayout and binds its views in onCreateView, then
 * calls init from onActivityCreated once the view and the host activity exist. The host is cast to
 * BaseActivity, so it must be one. Visibility and lifecycle callbacks are forwarded to Sensors
 * Data auto-tracking, and toasts go through ToastHelper with the host activity.
 */
package com.renleria.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renleria.base.helper.ToastHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;

/**
 * <p>描述：基类Fragment</p>
 */

public abstract class BaseFragment extends Fragment {

    public Unbinder unbinder;
    /**
     * Assigned in onCreateView; the toast methods pass it on, so calls made before that pass null.
     */
    public BaseActivity mActivity;
    // 当前Fragment渲染的视图View
    public View mLayout;

    public ImmersionBar mImmersionBar;
    public Logger mLogger;

    /**
     * 布局文件ID
     *
     * @return 布局文件ID
     */
    public abstract int getLayout();

    /**
     * 加载数据
     */
    public abstract void init();

    /**
     * 是否使用沉浸状态栏
     *
     * @return 是否使用沉浸状态栏
     */
    public boolean isImmersionBarEnabled() {
        // Off by default; a subclass overrides this to have initImmersionBar called after init.
        return false;
    }

    public void initImmersionBar() {
        // Only creates the bar for this fragment; unlike the activity version, it applies no
        // settings.
        mImmersionBar = ImmersionBar.with(this);
    }

    /**
     * init runs after onCreateView and before the immersion bar is set up, so mLayout and the
     * bound views are ready inside it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 调用填充数据
        init();
        // 初始化状态栏
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mLogger = XLog.tag(getClass().getSimpleName()).build();
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mLayout = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, mLayout);
        return mLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after release so later code sees no bar.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
    }

    /**
     * Display toast dialog
     *
     * @param message 提示内容
     */
    public void toast(String message) {
        ToastHelper.showShort(mActivity, message);
    }

    /**
     * Display toast dialog
     *
     * @param msgId 提示内容的字符串资源ID
     */
    public void toast(int msgId) {
        // Resolves the string with the fragment's own getString, which needs the fragment to be
        // attached.
        ToastHelper.showShort(mActivity, getString(msgId));
    }

    /***
     * 神策事件数据采集
     *   统计Fragment的setUserVisibleHint方法
     * */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /***
     * 神策事件数据采集
     *   统计Fragment的onHiddenChanged方法
     * */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /***
     * 神策事件数据采集
     * 统计Fragment的onViewCreated方法
     * */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /***
     * 神策事件数据采集
     * 统计Fragment的onResume方法
     * */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }
}
