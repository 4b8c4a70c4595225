package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the semantics tree: the layout node that carries semantics, with its own config.
 * With merging enabled, a node whose config merges its descendants reports their properties as
 * its own (resolveConfig); a placeholder node stands in for properties of a node with children
 * and has no children of its own.
 */
public final class AccessibilityNode {
    /** The semantics modifier node; null for a node found from its layout node. */
    public final Object modifierNode;
    public final boolean mergingEnabled;
    public final LayoutTreeNode layoutNode;
    /** The node's own config, before any merging. */
    public final NodeInfo config;
    public boolean placeholder;

    public AccessibilityNode(Object modifierNode, boolean mergingEnabled, LayoutTreeNode layoutNode, NodeInfo config) {
        this.modifierNode = modifierNode;
        this.mergingEnabled = mergingEnabled;
        this.layoutNode = layoutNode;
        this.config = config;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    /** True when this node takes in the configs of its descendants. */
    public boolean mergesDescendants() {
        return mergingEnabled && config.mergesDescendants;
    }

    /**
     * The config with merging applied: for a merging node a copy of its own config with the
     * configs of its non-merging descendants folded in (depth first); otherwise its own config.
     */
    public NodeInfo resolveConfig() {
        if (!mergesDescendants()) {
            return config;
        }
        NodeInfo merged = config.copy();
        mergeChildren(this, merged);
        return merged;
    }

    private static void mergeChildren(AccessibilityNode node, NodeInfo merged) {
        List children = childrenOf(0, node);
        for (int i = 0; i < children.size(); i++) {
            AccessibilityNode child = (AccessibilityNode) children.get(i);
            // A child that merges its own descendants keeps them, and is not folded in.
            if (!child.mergesDescendants()) {
                merged.mergeFrom(child.config);
                mergeChildren(child, merged);
            }
        }
    }

    /**
     * The semantics children of node: the nearest layout descendants that carry semantics, in
     * layout order, each with the node's merging setting. A placeholder has none. flags is the
     * defaults mask of the call site (4: every option left at its default) and selects nothing
     * further.
     */
    public static List childrenOf(int flags, AccessibilityNode node) {
        ArrayList result = new ArrayList();
        if (!node.placeholder) {
            collect(node.layoutNode, node.mergingEnabled, result);
        }
        return result;
    }

    private static void collect(LayoutTreeNode layoutNode, boolean mergingEnabled, List out) {
        List children = layoutNode.children();
        for (int i = 0; i < children.size(); i++) {
            LayoutTreeNode child = (LayoutTreeNode) children.get(i);
            NodeInfo info = child.semanticsConfig();
            if (info != null) {
                out.add(new AccessibilityNode(null, mergingEnabled, child, info));
            } else {
                collect(child, mergingEnabled, out);
            }
        }
    }
}
