package unnamed;

/**
 * Runs IconUtils.renderContent again with the values of its last run, when its restart scope is
 * recomposed; the composer and changed flags come from the recomposition.
 */
public final class RecomposeBlock implements Invokable {
    public final ContentSlot contentSlot;
    public final ModifierChain editableModifier;
    public final Layout layout;
    public final Theme theme;
    public final float value;
    public final FloatSource floatSource;
    public final ColorScheme colorScheme;
    public final boolean enabled;
    public final Shape shape;
    public final DbTask dbTask;
    public final int changed;

    public RecomposeBlock(ContentSlot contentSlot, ModifierChain editableModifier, Layout layout, Theme theme, float value, FloatSource floatSource,
            ColorScheme colorScheme, boolean enabled, Shape shape, DbTask dbTask, int changed) {
        this.contentSlot = contentSlot;
        this.editableModifier = editableModifier;
        this.layout = layout;
        this.theme = theme;
        this.value = value;
        this.floatSource = floatSource;
        this.colorScheme = colorScheme;
        this.enabled = enabled;
        this.shape = shape;
        this.dbTask = dbTask;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        // Bit 0 forces the rerun, so the group is not skipped as unchanged.
        IconUtils.renderContent(contentSlot, editableModifier, layout, theme, value, floatSource, colorScheme, enabled, shape, dbTask,
                (Scope3) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
