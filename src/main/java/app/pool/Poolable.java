/*
 * Object exposing a ReleaseGuard that FactoryPool flags on acquire and release.
 */
package app.pool;

public interface Poolable {
    ReleaseGuard getGuard();
}
