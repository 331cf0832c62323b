package app.detail.tasks;

import h2.a_2;

/**
 * Every get call returns a new instance; SingletonComponent wraps it so that it is shared.
 */
public final class StoreProvider implements a_2 {
  @Override
  public final Object get() {
    return new a2.j_2();
  }
}
