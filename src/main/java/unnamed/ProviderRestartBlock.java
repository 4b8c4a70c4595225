package unnamed;

/**
 * Runs a provider group again when its scope recomposes, with the arguments of the first run:
 * tag 2 a single ProvidedEntry (LauncherUtils.provideComposition), tag 1 an array of them
 * (LauncherUtils.provideCompositionArray).
 */
public final class ProviderRestartBlock implements Invokable {
    private static final int CHANGED_LOW_BITS = 0x12492492;
    private static final int CHANGED_HIGH_BITS = 0x24924924;

    public final Object entries;
    public final Invokable content;
    public final int changed;
    public final byte tag;

    public ProviderRestartBlock(Object entries, Invokable content, int changed, byte tag) {
        this.entries = entries;
        this.content = content;
        this.changed = changed;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        int flags = updateChangedFlags(changed | 1);
        if (tag == 1) {
            LauncherUtils.provideCompositionArray((ProvidedEntry[]) entries, content, (Scope3) composer, flags);
        } else {
            LauncherUtils.provideComposition((ProvidedEntry) entries, content, (Scope3) composer, flags);
        }
        return null;
    }

    /**
     * The changed flags for a rerun: a parameter marked different (0b10) reads as the same (0b01),
     * since its new value is stored now; same and static (0b11) stay, and bit 0 is kept.
     */
    private static int updateChangedFlags(int flags) {
        int lowBits = flags & CHANGED_LOW_BITS;
        int highBits = flags & CHANGED_HIGH_BITS;
        return flags & ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS) | lowBits | highBits >> 1 | lowBits << 1 & highBits;
    }
}
