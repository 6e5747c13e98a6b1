package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for the app. Every binding
 * adapter of this app is static, so it declares no getter.
 */
public interface DataBindingComponent {
}
