/*
 * A mutable float vector with three components: get and set address them by index 0 to 2,
 * newVector gives a zeroed vector of the same size, and reset zeroes this one in place. equals
 * compares the three floats with ==, and hashCode mixes them in index order.
 */
package unnamed;

public final class AnimationVector3D extends AnimationVector {
    public float v1;
    public float v2;
    public float v3;

    public AnimationVector3D(float v1, float v2, float v3) {
        super();
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    @Override
    public final float get(int index) {
        switch (index) {
            case 0:
                return this.v1;

            case 1:
                return this.v2;

            case 2:
                return this.v3;

            // An index outside 0 to 2 reads as 0.0 instead of throwing.
            default:
                return 0.0f;
        }
    }

    @Override
    public final int getSize() {
        return 3;
    }

    @Override
    public final AnimationVector newVector() {
        return new AnimationVector3D(0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void reset() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
        this.v3 = 0.0f;
    }

    @Override
    public final void set(float value, int index) {
        // An index outside 0 to 2 is ignored, and the vector is left unchanged.
        switch (index) {
            case 0:
                this.v1 = value;
                break;

            case 1:
                this.v2 = value;
                break;

            case 2:
                this.v3 = value;
                break;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AnimationVector3D) {
            AnimationVector3D vector3D = (AnimationVector3D) other;
            return vector3D.v1 == this.v1
                    && vector3D.v2 == this.v2
                    && vector3D.v3 == this.v3;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // v1's hash is multiplied by 31 first, HashCombiner.combine then folds in v2 with the same
        // factor 31, and v3's hash is added last, so a change to any component changes the mix.
        int result = Float.hashCode(this.v1) * 31;
        result = HashCombiner.combine(
                result,
                this.v2,
                31
        );
        return result + Float.hashCode(this.v3);
    }

    @Override
    public final String toString() {
        float v1 = this.v1;
        float v2 = this.v2;
        float v3 = this.v3;

        // buildPrefix receives the labels and the first two values, and v3 is appended after it by
        // string concatenation, so the text always ends with ", v3 = " followed by v3.
        return HashCombiner.buildPrefix(
                "AnimationVector3D: v1 = ",
                v1,
                ", v2 = ",
                v2,
                ", v3 = "
        ) + v3;
    }
}
