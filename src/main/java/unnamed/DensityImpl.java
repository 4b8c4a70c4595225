/*
 * Immutable pair of screen density and font scale, exposed through ScreenDensity, with value-based
 * equality, hashing and a readable string form.
 */
package unnamed;

public final class DensityImpl implements ScreenDensity {
    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DensityImpl)) return false;
        DensityImpl o = (DensityImpl) other;
        // Float.compare rather than == makes NaN equal to NaN and tells 0.0f apart from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.density, o.density) != 0) return false;
        return Float.compare(this.fontScale, o.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: hash(density) * 31 + hash(fontScale).
        int h = Float.hashCode(this.density) * 31;
        return Float.hashCode(this.fontScale) + h;
    }

    @Override
    public final String toString() {
        float den = this.density;
        float fs = this.fontScale;
        // Produces text such as "DensityImpl(density=2.0, fontScale=1.0)".
        StringBuilder sb = new StringBuilder("DensityImpl(density=");
        sb.append(den);
        sb.append(", fontScale=");
        sb.append(fs);
        sb.append(")");
        return sb.toString();
    }
}
