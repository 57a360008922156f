/*
 * Shows the app's about screen: the version name, an introduction, contact text and an optional
 * website, with all the text read from values stored through SPHelper. initView fills the toolbar,
 * the contact line and the description. initData sets the version label and shows the website row
 * and button only when a non-empty siteUrl is stored. A click on the button opens that URL in a
 * web view, and a click on the contact text copies that text to the clipboard.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.base.BaseActivity;
import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.PackageHelper;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    public TextView mVersionTv;
    @BindView(R.id.tv_description)
    public TextView description;
    @BindView(R.id.tv_text_web)
    public TextView mWebTv;
    @BindView(R.id.tv_contact)
    public TextView mContactTv;
    @BindView(R.id.btn_go_web)
    public Button mGoWebBtn;



    /**
     * NEW_TASK lets launch be called with a context that is not an Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_go_web,R.id.tv_contact})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.btn_go_web) {
            // siteUrl is read again from storage rather than taken from mWebTv.
            String siteUrl = SPHelper.getString(mActivity,"siteUrl","");
            DeviceHelper.startToWebView(mActivity,siteUrl);
        }else if(view.getId()==R.id.tv_contact){
            // The copied text is the whole string built from the about_contact template in
            // initView, not one extracted address.
            String email = mContactTv.getText().toString();
            UIHelper.setClipContent(mActivity, email);
            toast("已复制邮箱到剪贴板");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        mVersionTv.setText(getString(R.string.version_current, PackageHelper.getLocalVersionName(mActivity)));
        String siteUrl = SPHelper.getString(mActivity, "siteUrl","");
        // An empty stored URL hides both the text and the button; otherwise both are shown and the
        // text holds the URL.
        if (siteUrl.isEmpty()){
            mWebTv.setVisibility(View.GONE);
            mGoWebBtn.setVisibility(View.GONE);
        }else {
            mWebTv.setVisibility(View.VISIBLE);
            mGoWebBtn.setVisibility(View.VISIBLE);
            mWebTv.setText(siteUrl);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar(getString(R.string.about)+getString(com.renleria.base.R.string.app_name));
        initToolbarColor(getResources().getColor(com.dueeeke.videoplayer.R.color.white), getResources().getColor(R.color.colorText));
        initNavigationIcon(R.mipmap.ic_nav_back);
        // serviceEmail and businessEmail fill the template's two arguments in that order.
        mContactTv.setText(getString(R.string.about_contact,SPHelper.getString(mActivity,"serviceEmail"),SPHelper.getString(mActivity,"businessEmail")));
        description.setText(SPHelper.getString(mActivity,"introduction"));
    }

}
