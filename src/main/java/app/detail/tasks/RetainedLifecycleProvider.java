package app.detail.tasks;

import javax.inject.Provider;

/**
 * Every get call returns a new instance; ActivityRetainedComponent wraps it so that it is shared.
 */
public final class RetainedLifecycleProvider implements Provider {
  /**
   * ActivityRetainedComponent already wraps this provider to hold one instance, so nothing is
   * cached here.
   */
  @Override
  public final Object get() {
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}
