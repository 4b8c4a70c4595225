/*
 * Immutable tab settings that keep the owner, mode, size and two flags, and derive a kind from the
 * mode.
 */
package unnamed;

public final class TabConfig {
    public final int mode;
    public final TabOwner owner;
    public final int size;
    public final TabKind kind;
    public final boolean flagA;
    public final boolean flagB;

    public TabConfig(TabOwner owner, int mode, int size, boolean flagA, boolean flagB) {
        this.owner = owner;
        this.mode = mode;

        // mode 3 gives PRIMARY and mode 5 gives SECONDARY; every other mode, for example 2 or 4,
        // gives DEFAULT.
        switch (mode - 2) {
            case 1:
                this.kind = TabKind.PRIMARY;
                break;
            case 3:
                this.kind = TabKind.SECONDARY;
                break;
            default:
                this.kind = TabKind.DEFAULT;
                break;
        }

        this.size = size;
        this.flagA = flagA;
        this.flagB = flagB;
    }
}
