// A stand-in for the DataBindingComponent interface that the data-binding compiler generates for an app:
// the app's bindings use no instance binding adapters, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
