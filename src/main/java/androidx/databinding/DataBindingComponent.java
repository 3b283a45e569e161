package androidx.databinding;

/**
 * The component type that bindings receive; this app declares no instance binding adapters, so it
 * has no members.
 */
public interface DataBindingComponent {
}
