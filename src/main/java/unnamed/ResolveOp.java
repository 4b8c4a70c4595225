package unnamed;

/**
 * A fold step over modifier elements, picked by kind.
 * <ul>
 * <li>6: appends the element to the chain built so far; a composed element (an Invokable factory)
 * is first built in the composition held in scope and resolved in turn.</li>
 * </ul>
 */
public final class ResolveOp implements Invokable {
    public final Scope3 scope;
    public final byte kind;

    public ResolveOp(Scope3 scope, byte kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            default: {
                ModifierChain chain = (ModifierChain) first;
                Object element = second;
                if (element instanceof Invokable) {
                    ModifierChain built = (ModifierChain) ((Invokable) element).invoke(scope, 0);
                    ModifierChain resolved = IconUtils.resolveOrWrap(scope, built);
                    for (Object part : resolved.elements) {
                        chain = chain.then(part);
                    }
                    return chain;
                }
                return chain.then(element);
            }
        }
    }
}
