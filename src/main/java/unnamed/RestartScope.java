package unnamed;

/**
 * The recompose scope of a restartable group, returned by Scope3.endRestartGroup. The group
 * stores in updateBlock how to run itself again: the composer calls
 * updateBlock.invoke(composer, changed) when the scope is recomposed.
 */
public final class RestartScope {
    public Invokable updateBlock;
}
