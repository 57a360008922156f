/*
 * Exposes the Fragment that a fragment-level component provides.
 */
package com.renleria.base.dagger.component;

import androidx.fragment.app.Fragment;

/**
 * <p>描述：基类Fragment Component类</p>
 */
public interface BaseFragmentComponent {
    Fragment getFragment();
}
