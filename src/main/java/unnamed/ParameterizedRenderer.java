/*
 * A stored call that renders content with nine fixed arguments. invoke receives a scope and an
 * Integer, checks only that the Integer is not null, merges a fixed flag value and passes
 * everything to RendererContent.render, then returns Unit.
 */
package unnamed;

public final class ParameterizedRenderer implements Invokable {
    public final byte level;
    public final float size;
    public final DbTask alignment;
    public final boolean enabled;
    public final FillStyle style;
    public final Modifier color;
    public final Shape spacing;
    public final ContentBlock modifier;

    /**
     * The last int is not stored; level keeps only the low 8 bits of i, e.g. 300 becomes 44.
     */
    public ParameterizedRenderer(float f, DbTask arrangement, Modifier alignment, boolean z, FillStyle modifier, int i, ContentBlock content, Shape shape, int code) {
        this.size = f;
        this.alignment = arrangement;
        this.color = alignment;
        this.enabled = z;
        this.style = modifier;
        this.level = (byte) i;
        this.modifier = content;
        this.spacing = shape;
    }

    @Override
    public final Object invoke(Object scopeObject, Object flagsObject) {
        Scope3 scope = (Scope3) scopeObject;
        ((Integer) flagsObject).getClass();
        int flags = IntrinsicFlags.mergeFlags(196609);
        RendererContent.render(this.size, this.alignment, this.color, this.enabled, this.style, this.level, this.modifier, this.spacing, scope, flags);
        return Unit.INSTANCE;
    }
}
