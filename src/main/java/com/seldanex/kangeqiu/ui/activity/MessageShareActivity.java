/*
 * Hosts the share fragment in flContainerMsg under a toolbar titled main_share; it loads no data
 * of its own.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.renleria.base.base.BaseActivity;
import com.seldanex.kangeqiu.ui.fragment.ShareFragment;
import com.seldanex.kangeqiu11.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class MessageShareActivity extends BaseActivity {
   @Override
   public int getLayoutId() {
      return R.layout.activity_message_share;
   }

   @Override
   public void initData() {
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      this.initToolbar(this.getString(R.string.main_share));
      this.initToolbarColor(ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white), ContextCompat.getColor(this, R.color.colorText));
      this.initNavigationIcon(R.mipmap.ic_nav_back);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // replace removes any fragment already in the container, so the new ShareFragment is the
      // only one there.
      fragmentTransaction.replace(R.id.flContainerMsg, ShareFragment.newInstance());
      // commit is asynchronous: the fragment is attached on a later pass of the main thread, not
      // before initView returns.
      fragmentTransaction.commit();
   }
}
