/*
 * Provider for the module's Fragment: get delegates through provideInstance to proxyGetFragment,
 * which reads getFragment and throws NullPointerException with the stated message when it is null.
 * Nothing is cached, so each get reads the module's field again; create wraps the constructor.
 */
package com.renleria.base.dagger.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_GetFragmentFactory implements Provider<Fragment> {
  public final FragmentModule module;

  public FragmentModule_GetFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideInstance(module);
  }

  public static Fragment provideInstance(FragmentModule module) {
    return proxyGetFragment(module);
  }

  public static FragmentModule_GetFragmentFactory create(FragmentModule module) {
    return new FragmentModule_GetFragmentFactory(module);
  }

  public static Fragment proxyGetFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.getFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
