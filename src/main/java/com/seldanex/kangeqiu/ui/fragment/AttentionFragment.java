/*
 * Shows a list with an empty state: it injects itself through the fragment component, inflates a
 * fixed layout, and once the views are bound, gives the RecyclerViewEmptySupport its empty layout.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;

import app.core.main.base.BaseMvpFragment2;
import app.core.main.mvp.presenter.AttentionPresenter;

public class AttentionFragment extends BaseMvpFragment2<AttentionPresenter> implements BaseView {

    @BindView(R.id.rv_empty_support)
    public RecyclerViewEmptySupport rvSupportAttention;
    @BindView(R.id.layout_rv_support)
    public LinearLayout layoutEmptySupport;
    @BindView(R.id.iv_rv_support)
    public ImageView vRVSupport;

    @Override
    public void inject() {
        getFragmentComponent().injectAttentionFragment(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_attention;
    }

    @Override
    public void init() {
        // This relies on the binding having already filled both fields; a missing id would have
        // thrown during binding, before init.
        rvSupportAttention.setEmptyView(layoutEmptySupport);
    }

}
