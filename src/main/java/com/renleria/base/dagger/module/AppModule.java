/*
 * Holds the Context given at construction and returns it from getContext for injection.
 */
package com.renleria.base.dagger.module;

import android.content.Context;

/**
 * <p>描述：App全局 Module类</p>
 */

public class AppModule {
    public Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
