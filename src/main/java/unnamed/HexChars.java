package unnamed;

/** The characters for hex-encoding a SHA-256 digest. */
public final class HexChars {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    /** Two characters per byte of a 32-byte digest; callers lock it while they fill and copy it. */
    public static final char[] digestChars = new char[64];

    private HexChars() {
    }
}
