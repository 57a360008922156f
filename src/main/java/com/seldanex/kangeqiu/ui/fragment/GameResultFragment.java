/*
 * Shows a horizontal strip of dates backed by DateAdapter; the presenter is only injected and is
 * not called here.
 */
package com.seldanex.kangeqiu.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.adapter.DateAdapter;
import com.seldanex.kangeqiu11.R;

import app.core.main.base.BaseMvpFragment2;
import app.core.common.mvp.presenter.GameResultPresenter;

public class GameResultFragment extends BaseMvpFragment2<GameResultPresenter> implements BaseView {

    @BindView(R.id.rv_game_result_date)
    public RecyclerView mRVDate;

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    public void init() {
        // The list scrolls horizontally and is not reversed, so the first item sits at the left.
        mRVDate.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRVDate.setAdapter(new DateAdapter(mActivity, false));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_result;
    }
}
