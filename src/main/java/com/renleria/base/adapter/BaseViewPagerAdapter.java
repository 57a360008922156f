/*
 * Serves a list of fragments as pager pages and can remove those pages from the fragment manager
 * in one synchronous transaction. clean rebuilds each page's tag with makeFragmentName, looks the
 * fragment up by that tag, and removes what it finds.
 */
package com.renleria.base.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 自定义的ViewPagerAdapter，持有一组Fragment，并可清理已添加到容器中的Fragment
 */

public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is stored as is, so later changes to it change getCount and getItem.
     */
    public List<Fragment> fragments;
    public FragmentTransaction mCurTransaction = null;
    public FragmentManager mFragmentManager;

    public BaseViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.fragments = list;
    }

    /**
     * Builds the tag format FragmentPagerAdapter gives added pages; for example, container id 7
     * and item id 2 give android:switcher:7:2.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * 按标签查找本适配器添加到容器中的Fragment并在同一事务中处理后提交
     *
     * @param container 容器
     */
    public void clean(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < fragments.size(); i++) {
            long id = getItemId(i);
            String name = makeFragmentName(container.getId(), id);
            // Pages that were never instantiated have no fragment under this tag and are skipped.
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }

        // Runs the removals at once, even after state is saved; clearing the field lets the next
        // call start a fresh transaction.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }
}
