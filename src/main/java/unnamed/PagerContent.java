package unnamed;

/**
 * The content of a pager: a restartable group that renders content; SwitchLambda kind 3 runs it
 * again.
 */
public final class PagerContent {
    private PagerContent() {
    }

    public static void render(ScrollTarget target, SnapState allPagersSnapped, AnimationSpec2 content, Scope3 composer, int changed) {
        composer.startRestartGroup(-1261549046);
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            content.render(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SwitchLambda(target, allPagersSnapped, content, changed, (byte) 3);
        }
    }
}
