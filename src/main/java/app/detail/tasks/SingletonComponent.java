package app.detail.tasks;

import h2.a_2;

public final class SingletonComponent extends AppComponentBase {
  public final SingletonComponent self = this;
  public final ApplicationComponent module;
  public final a_2 factoryProvider;

  public SingletonComponent(ApplicationComponent applicationComponent) {
    this.module = applicationComponent;
    // Wrapping through e2.a_2.a lets one stored instance stand behind the provider.
    this.factoryProvider = e2.a_2.a(new StoreProvider());
  }
}
