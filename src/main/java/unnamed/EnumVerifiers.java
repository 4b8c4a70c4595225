package unnamed;

/**
 * The enum verifiers that the LauncherSettings message info names for its enum fields.
 */
public final class EnumVerifiers {
    public static final EnumVerifiers KIND_VERIFIER = new EnumVerifiers();
    public static final EnumVerifiers ENTRY_VERIFIER = new EnumVerifiers();
    public static final EnumVerifiers ORDER_VERIFIER = new EnumVerifiers();

    private EnumVerifiers() {
    }
}
