/*
 * Builds a 101-entry lookup table for a cubic Bezier easing curve and reads it back by linear
 * interpolation. The static block solves each input step of 0.01 by bisection and stores the
 * curve's output there. evaluate then interpolates between the two entries around a clamped
 * fraction.
 */
package unnamed;

public abstract class CubicBezierTable {

    private static final int SAMPLE_COUNT = 100;
    public static final float[] easingTable = new float[101];
    private static final double DELTA = 1e-5;

    static {
        // Filled alongside the easing table but never stored.
        float[] inverseTable = new float[101];
        // low is kept between samples because the targets only grow, so the parameter for the next
        // target is never below the last one; only high restarts at 1.
        float low = 0.0f;
        float low2 = 0.0f;

        for (int i = 0; i < SAMPLE_COUNT; ++i) {
            float target = i / 100.0f;

            // Bisect for the curve parameter whose value reaches the target.
            float high = 1.0f;
            float t;
            float u;
            float weight;
            float cube;
            while (true) {
                t = MathUtils.splitInterval(high, low, 2.0f, low);
                u = 1.0f - t;
                weight = 3.0f * t * u;
                cube = t * t * t;
                // This is the horizontal coordinate of a Bezier with control x values 0.175 and
                // 0.35; the loop stops once it is within DELTA of the target.
                float value = ((0.35000002f * t) + (0.175f * u)) * weight + cube;
                if (Math.abs(value - target) < DELTA) {
                    break;
                } else if (value > target) {
                    high = t;
                } else {
                    low = t;
                }
            }
            // The vertical coordinate at the same t, with control y values 0.5 and 1, becomes the
            // entry.
            easingTable[i] = (((0.5f * u) + t) * weight) + cube;

            float high2 = 1.0f;
            float t2;
            float u2;
            float weight2;
            float cube2;
            while (true) {
                t2 = MathUtils.splitInterval(high2, low2, 2.0f, low2);
                u2 = 1.0f - t2;
                weight2 = 3.0f * t2 * u2;
                cube2 = t2 * t2 * t2;
                float value = ((0.5f * u2) + t2) * weight2 + cube2;
                if (Math.abs(value - target) < DELTA) {
                    break;
                } else if (value > target) {
                    high2 = t2;
                } else {
                    low2 = t2;
                }
            }
            inverseTable[i] = (((0.35000002f * t2) + (0.175f * u2)) * weight2) + cube2;

        }
        inverseTable[SAMPLE_COUNT] = 1.0f;
        // The loop stops at 99, so the last entry is set here; evaluate reads it as table[next]
        // when index is 99.
        easingTable[SAMPLE_COUNT] = 1.0f;
    }

    // Returns the eased value and its slope at the given fraction.
    public static CurvePoint evaluate(float fraction) {
        float value = 1.0f;
        float slope = 0.0f;
        float clamped = MathUtils.clamp(fraction, 0.0f, 1.0f);
        // For example, 0.255 gives index 25 and slope (table[26] - table[25]) / 0.01, while 1
        // gives index 100 and keeps value 1 with slope 0.
        int index = (int) (clamped * SAMPLE_COUNT);
        if (index < SAMPLE_COUNT) {
            float start = index / 100.0f;
            int next = index + 1;
            float[] table = easingTable;
            float startValue = table[index];
            slope = (table[next] - startValue) / ((next / 100.0f) - start);
            value = MathUtils.linearValue(clamped, start, slope, startValue);
        }
        return new CurvePoint(value, slope);
    }
}
