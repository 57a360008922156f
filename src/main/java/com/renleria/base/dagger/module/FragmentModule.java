/*
 * Holds the Fragment given at construction and returns it from getFragment, marked with the
 * fragment scope, for injection.
 */
package com.renleria.base.dagger.module;

import androidx.fragment.app.Fragment;

import com.renleria.base.dagger.FragmentScope;

/**
 * <p>描述：基类Fragment Module类</p>
 */
public class FragmentModule {
    public Fragment fragment;

    public FragmentModule(Fragment fragment){
        this.fragment = fragment;
    }

    @FragmentScope
    public Fragment getFragment(){
        return fragment;
    }
}
