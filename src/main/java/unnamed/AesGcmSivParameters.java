/*
 * Immutable value for AES-GCM-SIV key parameters, made of a key size in bytes and an output
 * variant; equality, hashing and the text form all depend on exactly these two fields.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmSivParameters extends Parameters {
    public final int keySizeBytes;
    public final AesGcmSivVariant variant;

    @Override
    public final boolean hasIdRequirement() {
        // Any variant other than NO_PREFIX, a null variant included, reports that keys need an ID.
        return this.variant != AesGcmSivVariant.NO_PREFIX;
    }

    public AesGcmSivParameters(int keySizeBytes, AesGcmSivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof AesGcmSivParameters)) {
            return false;
        }
        AesGcmSivParameters that = (AesGcmSivParameters) other;
        return that.keySizeBytes == this.keySizeBytes && that.variant == this.variant;
    }

    @Override
    public final int hashCode() {
        // The class object is part of the hash, so other types with the same field values tend to
        // hash differently.
        return Objects.hash(new Object[]{AesGcmSivParameters.class, this.keySizeBytes, this.variant});
    }

    @Override
    public final String toString() {
        String variantName = String.valueOf(this.variant);
        int keySize = this.keySizeBytes;
        // The computed size is only an initial capacity, and the builder grows as needed; a
        // 32-byte key ends the text with ", 32-byte key)".
        String result =
                new StringBuilder(String.valueOf(variantName).length() + 33 + String.valueOf(keySize).length()).append("AesGcmSiv Parameters (variant: ").append(variantName)
                        .append(", ").append(keySize).append("-byte key)").toString();
        return result;
    }
}
