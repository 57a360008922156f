/*
 * Holds the Activity passed at construction and hands it out for activity-scoped injection; the
 * factory class reads it through getActivity.
 */
package com.renleria.base.dagger.module;

import android.app.Activity;

import com.renleria.base.dagger.ActivityScope;

/**
 * <p>描述：基类Activity Module类</p>
 */
public class ActivityModule {
    public Activity activity;

    public ActivityModule(Activity activity){
        this.activity = activity;
    }

    @ActivityScope
    public Activity getActivity(){
        return activity;
    }
}
