package unnamed;

/**
 * How an AES-EAX key prefixes its ciphertexts: with the key id (STANDARD, LEGACY) or not at all.
 */
public enum AesEaxVariant {
    STANDARD,
    LEGACY,
    NO_PREFIX
}
