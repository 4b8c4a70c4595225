package unnamed;

/**
 * An action's composable: a restartable group of its own, emitting no node; SwitchLambda kind 2
 * runs it again.
 */
public final class ActionContent {
    private ActionContent() {
    }

    public static void render(DbTask onAction, Modifier modifier, DbTask onResult, Scope3 composer, int changed) {
        composer.startRestartGroup(-1747255137);
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SwitchLambda(onAction, modifier, onResult, changed, (byte) 2);
        }
    }
}
