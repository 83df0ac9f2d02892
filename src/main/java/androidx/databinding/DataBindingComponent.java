package androidx.databinding;

/**
 * The binding adapters' component; the app declares no binding adapters.
 */
public interface DataBindingComponent {
}
