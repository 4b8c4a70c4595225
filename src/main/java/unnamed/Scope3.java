package unnamed;

/**
 * The composer that composable functions receive: it walks the slot table while a composition
 * runs, opening and closing groups, keeping remembered values and emitting nodes. Composable code
 * (SwitchLambda, SlotHost, LauncherUtils.provideComposition, ...) only calls it; a composition
 * runtime supplies the concrete composer.
 * <p>
 * The public fields are the composer state that provider groups read and restore directly:
 * whether a new group is being inserted or an old one reused, the reader on the current slots,
 * the stack of parent "providers invalid" flags, and the provider map of the group being built.
 */
public abstract class Scope3 {
    public boolean inserting;
    public boolean reusing;
    public boolean providersInvalid;
    public boolean providerWritten;
    public int nodeCount;
    public long compoundKeyHash;
    public IntStack invalidStack;
    public SlotReader reader;
    public ProviderMap providerCache;

    /**
     * True when the group must run: some argument changed (changedFlag bit set) or skipping is not
     * allowed. False means the caller skips to the group's end.
     */
    public abstract boolean shouldExecute(int changedFlag, boolean mustRun);

    public abstract boolean isSkipping();

    public abstract boolean changed(Object value);

    public abstract boolean changedInstance(Object value);

    public abstract Object rememberedValue();

    public abstract void updateRememberedValue(Object value);

    public abstract void startGroup(int key);

    public abstract RestartScope endGroup();

    public abstract void startDataGroup(int key, Object dataKey);

    public abstract void start(int key, int kind, Object objectKey, Object data);

    public abstract void end(boolean isNode);

    /** Opens a group that can be run again on its own; endRestartGroup closes it. */
    public abstract void startRestartGroup(int key);

    public abstract RestartScope endRestartGroup();

    /** Opens the group in which a composable computes its default arguments. */
    public abstract void startDefaults();

    /** True when the defaults computed before must be computed again. */
    public abstract boolean getDefaultsInvalid();

    public abstract void endDefaults();

    public abstract void skipToGroupEnd();

    public abstract void skipToEnd();

    public abstract Object nextSlot();

    public abstract void updateSlot(Object value);

    public abstract void advanceSlot();

    public abstract void writeSlot(Object value);

    public abstract ProviderMap currentProviders();

    public abstract Object currentLocals();

    public abstract void recordProviderUpdate(ProviderMap providers);

    public abstract void startReusableNode();

    public abstract void createNode(Object factory);

    public abstract void useNode();

    public abstract void endNode(boolean reusable);

    /** Runs block with the current node and value (block.invoke(node, value)) when changes are applied. */
    public abstract void apply(Object value, Invokable block);
}
