package unnamed;

/**
 * Text to value conversions of the launcher's settings.
 */
public final class Formatter {
    /**
     * Names of the icon removal effects, by effect code: code 0 is the plain fade-out, the others
     * are particle effects.
     */
    public static final String[] EFFECTS = {"DEFAULT", "DISINTEGRATE", "EXPLODE", "IMPLODE", "SPIRAL", "FADE",
            "WATER_FALL", "COLLAPSE"};

    private Formatter() {
    }

    /**
     * The code of a removal effect named as the settings store it ("EXPLODE" is 2). An unknown
     * name throws IllegalArgumentException, as Enum.valueOf does.
     */
    public static int parseEffect(String name) {
        for (int i = 0; i < EFFECTS.length; i++) {
            if (EFFECTS[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No removal effect " + name);
    }

    /** The value after its prefix, such as a currency symbol: 264 and "Rs " give "Rs 264". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /**
     * Puts view in a fragment operation's final state: 0 removed from its parent, 1 visible, 2
     * gone, 3 invisible.
     */
    public static void applyState(android.view.View view, int state) {
        switch (state) {
            case 0:
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 1:
                view.setVisibility(android.view.View.VISIBLE);
                break;
            case 2:
                view.setVisibility(android.view.View.GONE);
                break;
            case 3:
                view.setVisibility(android.view.View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
