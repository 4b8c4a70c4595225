package unnamed;

/** A rollout id with the variant id assigned in it. */
public final class RolloutVariantInfo {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariantInfo(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
