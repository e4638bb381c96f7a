package androidx.databinding;

/** The component interface the data-binding compiler would write; the app's bindings take it. */
public interface DataBindingComponent {
}
