package unnamed;

import androidx.fragment.app.Fragment;

/** A pending change to a fragment's view (show, hide, add or remove), animated by the manager. */
public final class FragmentOperation {
    public final Fragment fragment;
    public final String type;

    public FragmentOperation(Fragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public String toString() {
        return "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {" + type + "} {fragment = " + fragment + "}";
    }
}
