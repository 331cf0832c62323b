package app.detail.tasks;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import javax.inject.Provider;

public final class SingletonComponent extends AppComponentBase {
  public final SingletonComponent self = this;
  public final ApplicationComponent module;
  public final Provider factoryProvider;

  public SingletonComponent(ApplicationComponent applicationComponent) {
    this.module = applicationComponent;
    // Wrapping through DoubleCheck lets one stored instance stand behind the provider.
    this.factoryProvider = dagger.internal.DoubleCheck.provider(new StoreProvider());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) factoryProvider.get();
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      @Override
      public ActivityComponentBuilder activity(android.app.Activity activity) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        return new ActivityComponent(module, SingletonComponent.this);
      }
    };
  }
}
