package android.databinding;

/**
 * The component handed to the bindings. Every binding adapter of the app is static, so no
 * adapter instance has to be supplied through it and it declares nothing.
 */
public interface DataBindingComponent {
}
