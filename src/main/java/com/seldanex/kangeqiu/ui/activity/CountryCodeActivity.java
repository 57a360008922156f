/*
 * Lets the user pick a country calling code from a list and returns it to the caller. initView
 * sets up the adapter, the list decoration and the side-bar letter index, and initData asks the
 * presenter to load the codes. The codes arrive through the view callback showCountryCodes, which
 * sorts them before handing them to the adapter. Touching a side-bar letter scrolls to the first
 * matching entry. Tapping an entry finishes the screen with RESULT_OK and the chosen CountryCode
 * under the extra "code".
 */
package com.seldanex.kangeqiu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldanex.kangeqiu.base.BaseMVPActivity;
import com.seldanex.kangeqiu.bean.CountryCode;
import com.seldanex.kangeqiu.widget.SideBar;
import com.seldanex.kangeqiu11.R;

import app.main.core.adapter.CountryCodeAdapter;
import app.main.core.mvp.contract.CountryCodeView;
import app.main.core.mvp.presenter.CountryCodePresenter;
import app.main.core.util.CountryCodeComparator;
import app.main.core.util.SectionItemDecoration;

import java.util.Collections;
import java.util.List;

/**
 * 区号界面（选择区号）
 */
public class CountryCodeActivity extends BaseMVPActivity<CountryCodePresenter> implements CountryCodeView {

    @BindView(R.id.rv_countrycode_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.side_bar)
    public SideBar mSideBar;
    @BindView(R.id.tv_country_dialog)
    public TextView mCountryDialog;

    public CountryCodeAdapter adapter;

    @Override
    public void showCountryCodes(List<CountryCode> list) {
        // Sorts the given list in place with CountryCodeComparator before the adapter gets it, so
        // the side-bar scan walks entries in that order.
        Collections.sort(list, new CountryCodeComparator());
        adapter.setItems(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    public void injectDependencies() {
        createComponent().inject(this);
    }

    /**
     * The listener reads adapter.getItems() each time a letter is touched rather than keeping a
     * list, so it sees whatever showCountryCodes has set since.
     */
    public final void setupSideBar(List<CountryCode> mDataList) {
        mSideBar.setTextView(mCountryDialog);
        mSideBar.setOnSelectIndexItemListener(letter -> {
            List<CountryCode> list = adapter.getItems();
            mLogger.d("letter:"+letter+",list.size:"+list.size());

            // A linear scan stops at the first item whose index equals the letter, and with no
            // match nothing scrolls. For example, items indexed A, A, B with the letter B scroll
            // to position 2 with offset 0, which places it at the top.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String key = list.get(i).getIndex();
                    mLogger.v("letter.key:"+key);
                    if (key.equals(letter)) {
                        // RecyclerView的自动滚动已交给LinearLayoutManager处理
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(i,0);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadCountryCodes();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar(getString(R.string.country_chose));
        initToolbarColor(getResources().getColor(com.dueeeke.videoplayer.R.color.white), getResources().getColor(R.color.colorText));
        initNavigationIcon(R.mipmap.ic_nav_back);
        adapter = new CountryCodeAdapter(this);
        adapter.setOnItemSelectedListener(countryCode -> {
            Intent intent = new Intent();//创建Intent对象
            // CountryCode must be Serializable or Parcelable for this putExtra to compile.
            intent.putExtra("code", countryCode);//内容数据
            setResult(RESULT_OK, intent);
            finish();
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SectionItemDecoration decoration = new SectionItemDecoration();
        // The rule returns true for every child position, so it applies to every row.
        decoration.addRule(1,new SectionItemDecoration.Rule(){
            @Override
            public boolean matches( RecyclerView parent, int childPos) {
                return true;
            }
        });
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, because the side-bar listener reads its items
        // through the adapter.
        setupSideBar(adapter.getItems());
    }

}
