package unnamed;

/**
 * Content placed inside a box: a restartable group that renders content; SwitchLambda kind 4
 * runs it again.
 */
public final class PlacedContent {
    private PlacedContent() {
    }

    public static void render(Modifier modifier, Placement alignment, AnimationSpec2 content, Scope3 composer, int changed) {
        composer.startRestartGroup(1399185516);
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            content.render(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SwitchLambda(modifier, alignment, content, changed, (byte) 4);
        }
    }
}
