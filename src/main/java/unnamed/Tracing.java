package unnamed;

import kotlin.Unit;

/**
 * A restartable composable group without content of its own; start opens it in scope and
 * registers how to run it again on recomposition.
 */
public final class Tracing {
    private static final int GROUP_KEY = 1613962918;

    private Tracing() {
    }

    public static void start(int changed, Scope3 scope) {
        scope.startRestartGroup(GROUP_KEY);
        if (changed == 0 && scope.isSkipping()) {
            scope.skipToGroupEnd();
        }
        RestartScope restart = scope.endRestartGroup();
        if (restart != null) {
            restart.updateBlock = (composer, flags) -> {
                start(IntrinsicFlags.updateChangedFlags(changed | 1), (Scope3) composer);
                return Unit.INSTANCE;
            };
        }
    }
}
