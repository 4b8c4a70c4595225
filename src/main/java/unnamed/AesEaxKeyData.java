package unnamed;

/**
 * An AES-EAX key: its parameters, key bytes (an ImmutableBytes in a ValueHolder), output prefix
 * and id (null without an id requirement).
 */
public final class AesEaxKeyData {
    public final AesEaxParams params;
    public final ValueHolder keyBytes;
    public final ImmutableBytes outputPrefix;
    public final Integer idRequirement;

    public AesEaxKeyData(AesEaxParams params, ValueHolder keyBytes, ImmutableBytes outputPrefix, Integer idRequirement) {
        this.params = params;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
