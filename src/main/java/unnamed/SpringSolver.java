/*
 * Advances a damped spring with closed-form formulas instead of step-by-step integration. It picks
 * the overdamped, underdamped or critically damped form from dampingRatio and packs the new
 * position and velocity into one long.
 */
package unnamed;

public final class SpringSolver {
    public float finalPosition;
    public double naturalFrequency;
    public float dampingRatio;

    /**
     * Advances the spring and returns the new position (high 32 bits) and velocity (low 32 bits)
     * as raw float bits.
     */
    public final long solve(float position, float velocity, long deltaMillis) {
        float displacement = position - this.finalPosition;
        // Time is converted to seconds, and displacement is measured from finalPosition, so the
        // formulas describe motion toward rest at zero.
        double seconds = deltaMillis / 1000.0d;
        float damping = this.dampingRatio;
        double dampingSquared = (double) damping * damping;
        double frequency = this.naturalFrequency;
        double decay = -damping * frequency;
        double currentDisplacement;
        double currentVelocity;
        // In the overdamped case there are two real decay rates, decay ± frequency *
        // sqrt(dampingRatio² - 1). With dampingRatio 2 and frequency 10, these are about -2.68 and
        // -37.32. The two coefficients match the start displacement and velocity at time zero.
        if (damping > 1.0f) {
            double root = Math.sqrt(dampingSquared - 1.0d) * frequency;
            double gammaPlus = decay + root;
            double gammaMinus = decay - root;
            double start = displacement;
            double coeffB = (gammaMinus * start - velocity) / (gammaMinus - gammaPlus);
            double coeffA = start - coeffB;
            double minusExponent = gammaMinus * seconds;
            double minusTerm = Math.exp(minusExponent) * coeffA;
            double plusExponent = seconds * gammaPlus;
            currentDisplacement = Math.exp(plusExponent) * coeffB + minusTerm;
            double minusVelocity = Math.exp(minusExponent) * (coeffA * gammaMinus);
            double plusVelocity = Math.exp(plusExponent) * (coeffB * gammaPlus);
            currentVelocity = plusVelocity + minusVelocity;
        } else if (damping != 1.0f) {
            double dampedFrequency = Math.sqrt(1.0d - dampingSquared) * frequency;
            double start = displacement;
            double sinCoeff = (-decay * start + velocity) * (1.0d / dampedFrequency);
            double angle = dampedFrequency * seconds;
            double exponent = seconds * decay;
            double envelope = Math.exp(exponent);
            double cosTerm = Math.cos(angle) * start;
            currentDisplacement = (Math.sin(angle) * sinCoeff + cosTerm) * envelope;
            double velocityEnvelope = Math.exp(exponent);
            double sinTerm = Math.sin(angle) * (-dampedFrequency * start);
            currentVelocity = (Math.cos(angle) * (dampedFrequency * sinCoeff) + sinTerm) * velocityEnvelope + decay * currentDisplacement;
        } else {
            double start = displacement;
            double coeff = frequency * start + velocity;
            double exponent = -frequency * seconds;
            double linear = seconds * coeff + start;
            currentDisplacement = Math.exp(exponent) * linear;
            double decayPart = Math.exp(exponent) * linear * -this.naturalFrequency;
            double growthPart = Math.exp(exponent) * coeff;
            currentVelocity = growthPart + decayPart;
        }
        long positionBits = Float.floatToRawIntBits((float) (currentDisplacement + this.finalPosition));
        // The velocity bits are masked to 32 bits because an int widened to long is sign-extended,
        // which would otherwise fill the upper half that holds the position.
        return (Float.floatToRawIntBits((float) currentVelocity) & 4294967295L) | (positionBits << 32);
    }
}
