/*
 * Wraps one packed long as a sample. The constructor rejects the reserved value 16, the float view
 * goes through FloatValue.toFloat, and the timestamp view returns the raw long unchanged;
 * equality, hashing and text all derive from that single field.
 */
package unnamed;

public final class ColorStyle implements TimedSample2 {
    public final long value;

    public ColorStyle(long value) {
        this.value = value;
        // 16 is the packed "unspecified" color
        if (value == 16L) {
            ArgumentErrors.raise("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final float getValue() {
        return FloatValue.toFloat(this.value);
    }

    @Override
    public final long getTimestamp() {
        return this.value;
    }

    @Override
    public final Brush getDetails() {
        // No details object is attached to this sample.
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ColorStyle)) {
            return false;
        } else {
            // Equality goes through ColorUtils.isEqual, while hashCode hashes the raw bits with
            // Long.hashCode.
            return ColorUtils.isEqual(
                    this.value,
                    ((ColorStyle) other).value
            );
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        String valueText = FloatValue.describe(this.value);
        return Formatter.format("ColorStyle(value=", valueText, ")");
    }
}
