package unnamed;

/**
 * A point of an easing curve: the eased value and the slope there.
 */
public final class CurvePoint {
    public final float value;
    public final float slope;

    public CurvePoint(float value, float slope) {
        this.value = value;
        this.slope = slope;
    }

    @Override
    public String toString() {
        return "CurvePoint(value=" + value + ", slope=" + slope + ")";
    }
}
