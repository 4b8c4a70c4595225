/*
 * Captures every argument of one EditorLayout.render call so it can be replayed as an Invokable:
 * invoke takes a Scope3 and a boxed Integer, recomputes both flag words through
 * IntrinsicFlags.updateFlags, and calls render with the stored values and that scope.
 */
package unnamed;

public final class ComposeLambda implements Invokable {
    public final EditorValue compositionContext;
    public final DbTask modifier;
    public final Modifier layoutState;
    public final ScrollPosition scrollState;
    public final ErrorReporter textStyle;
    public final DbTask keyboardOptions;
    public final Shape colorScheme;
    public final ShapeSpec shape;
    public final boolean enabled;
    public final int maxLines;
    public final boolean singleLine;
    public final InteractionTracker interactionSource;
    public final CallbackSet callbacks;
    public final boolean readOnly;
    public final AnimationSpec2 content;
    /**
     * Raw flag words are kept unchanged, and invoke derives fresh values from them on each call.
     */
    public final int flags;
    public final int changedFlags;

    public ComposeLambda(EditorValue compositionContext, DbTask modifier, Modifier layoutState, ScrollPosition scrollState, ErrorReporter textStyle, DbTask keyboardOptions, Shape colorScheme, ShapeSpec shape, boolean enabled, int maxLines, int singleLineValue, InteractionTracker interactionSource, CallbackSet callbacks, boolean readOnly, AnimationSpec2 content, int flags, int changedFlags) {
        this.compositionContext = compositionContext;
        this.modifier = modifier;
        this.layoutState = layoutState;
        this.scrollState = scrollState;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.colorScheme = colorScheme;
        this.shape = shape;
        this.enabled = enabled;
        this.maxLines = maxLines;
        // Any non-zero int becomes true, and invoke turns it back into 1 or 0, so a value such as
        // 2 is passed on as 1.
        this.singleLine = singleLineValue != 0;
        this.interactionSource = interactionSource;
        this.callbacks = callbacks;
        this.readOnly = readOnly;
        this.content = content;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object scopeObject, Object changedObject) {
        // A first argument that is not a Scope3 throws ClassCastException; the second argument is
        // only checked to be a non-null Integer and is otherwise ignored.
        Scope3 scope = (Scope3)scopeObject;
        ((Integer)changedObject).getClass();
        // The lowest bit is forced on before updating, so flags 0x10 reach updateFlags as 0x11.
        int modifiedFlags = IntrinsicFlags.updateFlags(this.flags | 1);
        int modifiedChanged = IntrinsicFlags.updateFlags(this.changedFlags);
        EditorLayout.render(this.compositionContext, this.modifier, this.layoutState, this.scrollState, this.textStyle, this.keyboardOptions, this.colorScheme, this.shape, this.enabled, this.maxLines, this.singleLine ? 1 : 0, this.interactionSource, this.callbacks, this.readOnly, this.content, scope, modifiedFlags, modifiedChanged);
        return UnitValue.INSTANCE;
    }
}
