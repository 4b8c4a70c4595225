package unnamed;

/**
 * A modifier element that sets the merge policy for the node it is applied to.
 */
public final class PolicyElement {
    public final MergePolicy mergePolicy;

    public PolicyElement(MergePolicy mergePolicy) {
        this.mergePolicy = mergePolicy;
    }
}
