package components;

import android.app.Application;

import app.detail.tasks.ApplicationComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application component for BaseApplication's component manager. The int is the
 * lambda-group id the call site passes; there is a single kind of supplier.
 */
public final class ComponentFactory implements ComponentSupplier {
  public final Application application;

  public ComponentFactory(Application application, int kind) {
    this.application = application;
  }

  @Override
  public Object get() {
    // Each call builds a new ApplicationComponent over the same application. Nothing is cached in
    // this class.
    return new ApplicationComponent(new ApplicationContextModule(application));
  }
}
