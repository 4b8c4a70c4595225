/*
 * Decodes bits 0 and 1 of flags into two booleans, each true when its bit is clear.
 */
package unnamed;

public abstract class FlagsBase {
    public final boolean secondFlagClear;
    public final boolean firstFlagClear;

    public FlagsBase(int flags) {
        this.firstFlagClear = (flags & 1) == 0;
        this.secondFlagClear = (flags & 2) == 0;
    }
}
