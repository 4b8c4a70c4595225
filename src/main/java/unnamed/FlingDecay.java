package unnamed;

/**
 * The distance and duration of a fling that starts at a velocity (units per second) and slows
 * down with the given friction, as Android's scrollers compute them.
 */
public final class FlingDecay {
    public final float friction;
    /** Deceleration from gravity scaled to pixels: gravity * inches per meter * 160 * density * 0.84. */
    public final float physicalCoefficient;

    public FlingDecay(float friction, float density) {
        this.friction = friction;
        this.physicalCoefficient = FlingConstants.gravityEarth * FlingConstants.inchesPerMeter * density * 160.0f * 0.84f;
    }

    /** ln(inflexion * |velocity| / (friction * physicalCoefficient)), the spline's log deceleration. */
    public double splineDeceleration(float velocity) {
        return Math.log(FlingConstants.inflexion * Math.abs(velocity) / (friction * physicalCoefficient));
    }

    /** The start velocity, distance travelled and duration (milliseconds) of a fling at velocity. */
    public FlingInfo flingInfo(float velocity) {
        double deceleration = splineDeceleration(velocity);
        double rate = FlingConstants.decelerationRate;
        double decelerationMinusOne = rate - 1.0;
        float distance = (float) (friction * physicalCoefficient * Math.exp(rate / decelerationMinusOne * deceleration));
        long duration = (long) (1000.0 * Math.exp(deceleration / decelerationMinusOne));
        return new FlingInfo(velocity, distance, duration);
    }

    /** One fling: start velocity, unsigned distance and duration in milliseconds. */
    public static final class FlingInfo {
        public final float initialVelocity;
        public final float distance;
        public final long duration;

        public FlingInfo(float initialVelocity, float distance, long duration) {
            this.initialVelocity = initialVelocity;
            this.distance = distance;
            this.duration = duration;
        }
    }
}
