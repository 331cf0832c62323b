package app.detail.tasks;

/**
 * Holds no members; it only groups the listed interfaces.
 */
public abstract class ViewModelComponentBase implements a2.g, d2.a_2 {
}
