package com.seldanex.kangeqiu.ui;

import android.os.Bundle;

import com.renleria.base.base.BaseActivity;

/** A plain app activity the tests put a page fragment in (android.R.id.content). */
public class FragmentHostActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }
}
