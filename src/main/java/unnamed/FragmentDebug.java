package unnamed;

import android.util.Log;

/** Whether fragment transitions log at a level. */
public final class FragmentDebug {
    private FragmentDebug() {
    }

    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
