package unnamed;

/**
 * Constants of the fling curve that FlingDecay follows, the spline of Android's scrollers.
 */
public final class FlingConstants {
    /** ln(0.78) / ln(0.9): how fast the fling slows down. */
    public static final double decelerationRate = Math.log(0.78) / Math.log(0.9);
    /** The point of the spline where the deceleration curve turns. */
    public static final float inflexion = 0.35f;
    /** Standard gravity in m/s². */
    public static final float gravityEarth = 9.80665f;
    public static final float inchesPerMeter = 39.37f;

    private FlingConstants() {
    }
}
