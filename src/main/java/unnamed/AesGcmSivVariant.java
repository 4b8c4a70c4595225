package unnamed;

/** How AES-GCM-SIV output is prefixed: TINK and CRUNCHY with a key id, NO_PREFIX without. */
public enum AesGcmSivVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
