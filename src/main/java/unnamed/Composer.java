package unnamed;

/**
 * A label's composable: a restartable group of its own, emitting no node; SwitchLambda kind 9
 * runs it again.
 */
public final class Composer {
    private Composer() {
    }

    public static void render(LabelSpec spec, String text, String description, Scope3 composer, int changed) {
        composer.startRestartGroup(1823421340);
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SwitchLambda(spec, text, description, changed, (byte) 9);
        }
    }
}
