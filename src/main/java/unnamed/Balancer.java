package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small static helpers shared across the app.
 */
public final class Balancer {
    private Balancer() {
    }

    /** The launcher's preferences (the file of TileUtils.getSharedPrefs). */
    public static SharedPreferences getPreferences(Context context) {
        return TileUtils.getSharedPrefs(context);
    }

    /** value rounded to the nearest whole number, halves up. */
    public static long round(double value) {
        return Math.round(value);
    }

    /**
     * A restartable group that renders content; SwitchLambda kind 0 runs it again.
     */
    public static void render(Style onClick, InheritSetting setting, AnimationSpec2 content, Scope3 composer, int changed) {
        composer.startRestartGroup(-1591207618);
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            content.render(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SwitchLambda(onClick, setting, content, changed, (byte) 0);
        }
    }
}
