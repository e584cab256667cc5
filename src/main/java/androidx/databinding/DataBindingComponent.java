package androidx.databinding;

/** What the data-binding compiler generates for this app: it declares no binding adapters of its own. */
public interface DataBindingComponent {
}
