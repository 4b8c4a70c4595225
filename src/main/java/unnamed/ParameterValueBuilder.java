/*
 * Collects the parts of a rollout assignment one field at a time; build either returns an
 * immutable RolloutAssignment or throws an error naming what is missing. The reference fields
 * count as set when non-null, while templateVersion, a primitive whose default 0 cannot show
 * absence, counts as set only through bit 1 of setFlags.
 */
package unnamed;

/** Builds a rollout assignment; setFlags bit 1 marks templateVersion as set. */
public final class ParameterValueBuilder {
    public String parameterKey;
    public String parameterValue;
    public RolloutVariantInfo rolloutVariant;
    public long templateVersion;
    public byte setFlags;

    /** Returns the assignment, or raises an error naming the missing properties. */
    public RolloutAssignment build() {
        if (setFlags == 1 && rolloutVariant != null && parameterKey != null && parameterValue != null) {
            return new RolloutAssignment(rolloutVariant, parameterKey, parameterValue, templateVersion);
        }
        // Each missing name is appended with a leading space, so a missing key and version give
        // "Missing required properties: parameterKey templateVersion".
        StringBuilder sb = new StringBuilder();
        if (rolloutVariant == null) {
            sb.append(" rolloutVariant");
        }
        if (parameterKey == null) {
            sb.append(" parameterKey");
        }
        if (parameterValue == null) {
            sb.append(" parameterValue");
        }
        if ((setFlags & 1) == 0) {
            sb.append(" templateVersion");
        }
        throw new IllegalStateException("Missing required properties:" + sb);
    }

    /** A built rollout assignment. */
    public static final class RolloutAssignment {
        public final RolloutVariantInfo rolloutVariant;
        public final String parameterKey;
        public final String parameterValue;
        public final long templateVersion;

        RolloutAssignment(RolloutVariantInfo rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
            this.rolloutVariant = rolloutVariant;
            this.parameterKey = parameterKey;
            this.parameterValue = parameterValue;
            this.templateVersion = templateVersion;
        }
    }
}
