// Stand-in for the AndroidX data binding runtime (androidx.databinding), written for this project.
package androidx.databinding;

/** Supplies binding adapter instances to bindings; the app's bindings use no such instances. */
public interface DataBindingComponent {
}
