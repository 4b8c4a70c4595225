package unnamed;

/**
 * The body of the staggered grid composable (IconUtils.renderContent): it resolves the column
 * slots and runs the grid's content.
 */
public final class RenderUtils {

    private RenderUtils() {
    }

    /**
     * Runs content with the grid state as its receiver; slots (a LambdaHolder of the column-width
     * calculation) is kept for measuring. Nothing runs while scrolling is disabled and the state
     * is unchanged.
     */
    public static void render(Layout layout, LambdaHolder slots, ModifierChain editableModifier, Theme theme, ColorScheme colorScheme, boolean enabled,
            Shape shape, float mainAxisSpacing, float crossAxisSpacing, DbTask content, Scope3 scope, int changed, int changed1) {
        if (enabled || scope.changed(layout)) {
            content.invoke(layout);
        }
    }
}
