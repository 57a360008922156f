/*
 * Provider that returns the module's Activity on each get call. get goes through provideInstance
 * to proxyGetActivity, which calls getActivity and throws NullPointerException with the given
 * message if that returns null. Nothing is cached, and create is a static alternative to the
 * constructor.
 */
package com.renleria.base.dagger.module;

import android.app.Activity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_GetActivityFactory implements Provider<Activity> {
  public final ActivityModule module;

  public ActivityModule_GetActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }

  public static Activity provideInstance(ActivityModule module) {
    return proxyGetActivity(module);
  }

  public static ActivityModule_GetActivityFactory create(ActivityModule module) {
    return new ActivityModule_GetActivityFactory(module);
  }

  public static Activity proxyGetActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
