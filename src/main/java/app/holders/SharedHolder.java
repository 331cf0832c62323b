/*
 * Declares a final subclass of HolderBase that adds no members, so it cannot be extended further.
 */
package app.holders;

public final class SharedHolder extends HolderBase {}
