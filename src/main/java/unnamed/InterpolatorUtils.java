package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Utility class for interpolator helpers and interpolation calculations.
 */
public abstract class InterpolatorUtils {
    /** Linear interpolator instance. */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimingInterpolator EASE_IN = new TimingInterpolator((byte) 1);
    public static final TimingInterpolator EASE_OUT = new TimingInterpolator((byte) 0);
    public static final TimingInterpolator EASE_IN_OUT = new TimingInterpolator(TimingInterpolator.DEFAULT_CURVE);

    static {
        new DecelerateInterpolator();
    }

    /**
     * Linearly interpolates between two values.
     *
     * @param startValue the start value
     * @param endValue the end value
     * @param fraction the interpolation fraction
     * @return the interpolated value
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return MathUtils.lerp(endValue, startValue, fraction, startValue);
    }

    /**
     * Interpolates within a custom range.
     *
     * @param startValue the value to interpolate from
     * @param endValue the value to interpolate to
     * @param rangeStart the lower bound of the input range
     * @param rangeEnd the upper bound of the input range
     * @param value the value in the input range to interpolate
     * @return startValue when at or below the range; endValue when at or above it
     */
    public static float interpolateInRange(
            float startValue, float endValue, float rangeStart, float rangeEnd, float value) {
        float result;
        float range = rangeEnd - rangeStart;
        if (value <= rangeStart) {
            result = startValue;
        } else if (value >= rangeEnd) {
            result = endValue;
        } else {
            float delta = (value - rangeStart) / range;
            result = lerp(startValue, endValue, delta);
        }
        return result;
    }

    /**
     * Returns start plus the rounded product of amount and (stop - start).
     *
     * @param start the start value
     * @param amount the interpolation fraction
     * @param stop the stop value
     * @return the interpolated integer value
     */
    public static int lerpInt(int start, float amount, int stop) {
        float diff = stop - start;
        long scaled = Math.round(diff * amount);
        int result = start + (int) scaled;
        return result;
    }
}
