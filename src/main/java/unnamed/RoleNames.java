package unnamed;

/**
 * The Android widget class names that stand for node roles (see RoleInfo) in view structures.
 */
public final class RoleNames {
    private RoleNames() {
    }

    /** The widget class of the role, or null for roles without one (switch, tab). */
    public static String classNameFor(int role) {
        switch (role) {
            case 0:
                return "android.widget.Button";
            case 1:
                return "android.widget.CheckBox";
            case 3:
                return "android.widget.RadioButton";
            case 5:
                return "android.widget.ImageView";
            case 6:
                return "android.widget.Spinner";
            default:
                return null;
        }
    }
}
