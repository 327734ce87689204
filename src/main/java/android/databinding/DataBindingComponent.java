package android.databinding;

/** Holds instance binding adapters; the app's adapters (BindingUtil) are all static, so it declares none. */
public interface DataBindingComponent {
}
