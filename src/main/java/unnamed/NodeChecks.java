package unnamed;

/**
 * Checks on semantics nodes for the accessibility helpers.
 */
public final class NodeChecks {
    private NodeChecks() {
    }

    /** True when the node's own config marks it invisible to the user. */
    public static boolean isHidden(AccessibilityNode node) {
        return node.config.properties.contains(SemanticsKeys.invisibleToUser);
    }
}
