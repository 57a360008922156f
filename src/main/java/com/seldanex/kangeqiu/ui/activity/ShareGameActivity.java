/*
 * Hosts ShareGameFragment for a single match. start packs the match id and name into the intent,
 * and initView reads them back: it uses the name as the toolbar title and adds a fragment built
 * from the id to share_game_container. initData does nothing.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.base.BaseMVPActivity;
import com.seldanex.kangeqiu.ui.fragment.ShareGameFragment;
import com.seldanex.kangeqiu11.R;

import androidx.fragment.app.FragmentTransaction;

import app.core.main.mvp.presenter.ShareGamePresenter;

public class ShareGameActivity extends BaseMVPActivity<ShareGamePresenter> implements BaseView {


    /**
     * 启动本Activity
     *
     * @param context
     * @param matchId
     */
    public static void start(Activity context, String matchName, int matchId) {
        // The keys "matchId" and "matchName" must match the ones initView reads.
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putString("matchName", matchName);
        Intent intent = new Intent(context, ShareGameActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_game;
    }

    @Override
    public void injectDependencies() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is absent, and that value goes straight into the
        // fragment.
        int matchId = getIntent().getIntExtra("matchId", 0);
        // The title is null if the activity was started without a "matchName" extra.
        initToolbar(getIntent().getStringExtra("matchName"));
        initToolbarColor(getResources().getColor(com.dueeeke.videoplayer.R.color.white), getResources().getColor(R.color.colorText));
        initNavigationIcon(R.mipmap.ic_nav_back);

        ShareGameFragment fragment = ShareGameFragment.newInstance(matchId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses add rather than replace, so the container is expected to be empty at this point.
        transaction.add(R.id.share_game_container, fragment);
        transaction.commit();
    }
}
