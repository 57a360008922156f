/*
 * Test page that shows a CustomGradeProgressBar with fixed intervals, values and a starting value
 * of 4, and sets it to a random value each time the test button is pressed.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.base.BaseActivity;
import com.seldanex.kangeqiu.widget.CustomGradeProgressBar;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Random;

public class TestActivity extends BaseActivity {
  @BindView(R.id.progress)
  public CustomGradeProgressBar progressBar;

  @Override
  public int getLayoutId() {
    return R.layout.activity_test;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    progressBar.setTextColor(mActivity.getResources().getColor(R.color.colorText));
    progressBar.setIntervals(2, 3, 4, 5, 6);
    progressBar.setValues(3, 5, 10, 20, 50);
    progressBar.setValue(4);
  }

  @OnClick({R.id.btn_test})
  @SensorsDataInstrumented
  public void onClick(View view) {
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    switch (view.getId()) {
      case R.id.btn_test:
        Random random = new Random();
        // nextInt(50) yields 0 to 49, so 50 itself is never chosen.
        progressBar.setValue(random.nextInt(50));
        break;
    }
  }
}
