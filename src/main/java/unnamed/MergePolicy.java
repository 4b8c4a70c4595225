package unnamed;

/**
 * How a value set on a node combines with the value that a descendant gives when the node merges
 * its descendants' properties; parentValue is null when the node has none.
 */
public interface MergePolicy {
    Object merge(Object parentValue, Object childValue);
}
