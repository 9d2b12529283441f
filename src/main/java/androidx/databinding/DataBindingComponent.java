package androidx.databinding;

/**
 * The component handed to the bindings; no binding adapter here is an instance method, so it
 * holds nothing.
 */
public interface DataBindingComponent {
}
