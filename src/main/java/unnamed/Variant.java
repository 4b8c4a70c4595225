package unnamed;

/** How a key's output is prefixed. */
public enum Variant {
    NO_PREFIX,
    WITH_PREFIX,
    LEGACY_PREFIX,
    TINK,
    CRUNCHY
}
