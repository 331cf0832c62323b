/*
 * Retained-scope component holding one lifecycle object and building a new ActivityComponent per
 * build call, each linked to the same application component and to this instance.
 */
package app.detail.tasks;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import javax.inject.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponent self = this;
  public final ApplicationComponent module;
  /**
   * Typed as a raw Provider, so getActivityRetainedLifecycle casts what it returns.
   */
  public final Provider retainedLifecycleProvider;

  public ActivityRetainedComponent(ApplicationComponent applicationComponent) {
    this.module = applicationComponent;
    // Wrapping through DoubleCheck lets one stored instance stand behind the provider.
    this.retainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new RetainedLifecycleProvider());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) retainedLifecycleProvider.get();
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      @Override
      public ActivityComponentBuilder activity(android.app.Activity activity) {
        // The activity argument is ignored and the builder returns itself for chaining.
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        return new ActivityComponent(module, ActivityRetainedComponent.this);
      }
    };
  }
}
