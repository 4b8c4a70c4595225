/*
 * Collects a rollout assignment's fields one by one into public fields, then build copies them
 * into a RolloutAssignment with final fields. Every string and templateVersion must be set first.
 */
package unnamed;

/** Builds the assignment of one rollout; bit 1 of setFlags says templateVersion was set. */
public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public byte setFlags;

    public RolloutAssignment build() {
        // setFlags must equal exactly 1. A templateVersion of 0 therefore still counts once its
        // bit is set, while any extra flag bit makes build fail just as a null string does.
        if (setFlags != 1 || rolloutId == null || variantId == null || parameterKey == null || parameterValue == null) {
            throw new IllegalStateException("Missing required properties of a rollout assignment");
        }
        return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }

    /** One rollout's assignment. */
    public static final class RolloutAssignment {
        public final String rolloutId;
        public final String variantId;
        public final String parameterKey;
        public final String parameterValue;
        public final long templateVersion;

        public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
            this.rolloutId = rolloutId;
            this.variantId = variantId;
            this.parameterKey = parameterKey;
            this.parameterValue = parameterValue;
            this.templateVersion = templateVersion;
        }
    }
}
