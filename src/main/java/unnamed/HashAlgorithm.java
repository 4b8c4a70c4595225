/*
 * Wraps a hash algorithm name; the three shared constants print as their given names, and with no
 * equals override instances compare by identity.
 */
package unnamed;

public final class HashAlgorithm {
    public final String algorithmName;
    public static final HashAlgorithm HASH_SHA256 = new HashAlgorithm("SHA256");
    public static final HashAlgorithm HASH_SHA384 = new HashAlgorithm("SHA384");
    public static final HashAlgorithm HASH_SHA512 = new HashAlgorithm("SHA512");

    public HashAlgorithm(String algorithmName) {
        super();
        this.algorithmName = algorithmName;
    }

    @Override
    public final String toString() {
        return this.algorithmName;
    }
}
