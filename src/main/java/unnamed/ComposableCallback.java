/*
 * Holds every argument of one ButtonComposables.button call so it can be replayed later. invoke
 * takes a Scope3 as its first argument, ignores the second, and renders the button from the stored
 * values.
 */
package unnamed;

public final class ComposableCallback implements Invokable {
    public final boolean selected;
    public final ModifierChain modifier;
    public final Style style;
    public final boolean enabled;
    public final ShapeSpec shape;
    public final ColorSpec colors;
    public final ElevationSpec elevation;
    public final BorderSpec border;
    public final PaddingSpec padding;
    public final InteractionSource interactionSource;
    public final float weight;
    public final ContentBlock content;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableCallback(final boolean selected, final ModifierChain modifier, final Style style, final boolean enabled, final ShapeSpec shape, final ColorSpec colors, final ElevationSpec elevation, final BorderSpec border, final PaddingSpec padding, final InteractionSource interactionSource, final float weight, final ContentBlock content, final int changedFlags, final int defaultFlags) {
        this.selected = selected;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.padding = padding;
        this.interactionSource = interactionSource;
        this.weight = weight;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Scope3 scope = (Scope3) o;
        // Bit 1 is forced into the stored changed flags before ChangedFlags.update. The default
        // flags go through update exactly as stored.
        final int updatedChanged = ChangedFlags.update(this.changedFlags | 1);
        final int updatedDefaults = ChangedFlags.update(this.defaultFlags);
        ButtonComposables.button(this.selected, this.modifier, this.style, this.enabled, this.shape, this.colors, this.elevation, this.border, this.padding, this.interactionSource, this.weight, this.content, scope, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
