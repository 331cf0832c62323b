package app.detail.tasks;

/**
 * Holds no members; it only groups the listed interfaces for SingletonComponent.
 */
public abstract class AppComponentBase implements X1.a_2, b2.a_2, b2.f_2, d2.a_2 {
}
