/*
 * Exposes one SharedHolder, built when the class initializes, as DEFAULT.
 */
package app.holders;

public abstract class HolderRegistry {
    public static final app.holders.SharedHolder DEFAULT = new app.holders.SharedHolder();
}
