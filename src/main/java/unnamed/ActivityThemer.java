package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Lays a screen out edge to edge: its content is drawn behind transparent status and navigation
 * bars (the screen pads itself by the insets), and the bar icons are dark in the light theme and
 * light in the dark theme. Called in onCreate before the content view is set.
 */
public final class ActivityThemer {

    private ActivityThemer() {
    }

    public static void apply(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    /** Same as apply. */
    public static void applyTheme(ComponentActivity activity) {
        apply(activity);
    }
}
