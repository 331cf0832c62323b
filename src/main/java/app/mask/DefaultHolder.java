/*
 * Stateless class exposing one shared instance through a static field.
 */
package app.mask;

public final class DefaultHolder {
    public static final DefaultHolder instance = new DefaultHolder();
}
