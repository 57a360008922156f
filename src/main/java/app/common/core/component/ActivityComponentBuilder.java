/*
 * Collects the AppComponent and ActivityModule in any order, later calls replacing earlier values,
 * and only build creates the ActivityComponent; the private constructor makes builder() the way
 * in.
 */
package app.common.core.component;

import com.renleria.base.dagger.module.ActivityModule;

/**
 * Builder of {@link ActivityComponent}: {@code builder().appComponent(..).activityModule(..).build()}.
 */
public final class ActivityComponentBuilder {
    private AppComponent appComponent;
    private ActivityModule activityModule;

    private ActivityComponentBuilder() {
    }

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    public ActivityComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
        this.activityModule = activityModule;
        return this;
    }

    public ActivityComponent build() {
        // Both parts are required: build throws IllegalStateException naming the canonical class
        // of the first missing one, AppComponent checked first.
        if (appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        if (activityModule == null) {
            throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
        }
        return new ActivityComponent(appComponent, activityModule);
    }
}
