/*
 * Supplies new objects when a FactoryPool has none to reuse.
 */
package app.pool;

public interface Factory {

    Object create();
}
