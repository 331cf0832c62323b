package androidx.databinding;

/**
 * The data binding compiler generates this interface for every app; with no binding adapters in
 * the app it has no members.
 */
public interface DataBindingComponent {
}
