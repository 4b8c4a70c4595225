package unnamed;

/** Tests of flag bit sets. */
public final class FlagUtils {
    private FlagUtils() {
    }

    /** Whether every bit of flag is set in flags. */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
