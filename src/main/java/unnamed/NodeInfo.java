package unnamed;

/**
 * The semantics config of one node: its properties by PropertyKey, and whether the node merges
 * the configs of its descendants into its own (a button merging its label, ...).
 */
public final class NodeInfo {
    public final PropertyBag properties = new PropertyBag();
    public boolean mergesDescendants;
    /** Whether the node drops the semantics of its descendants instead of reporting them. */
    public boolean clearing;

    /** A new config with the same flag and properties; changes to either do not reach the other. */
    public NodeInfo copy() {
        NodeInfo copy = new NodeInfo();
        copy.mergesDescendants = mergesDescendants;
        copy.clearing = clearing;
        PropertyBag source = properties;
        for (int slot = 0; slot < source.capacity; slot++) {
            if (source.keys[slot] != null) {
                copy.properties.put(source.keys[slot], source.values[slot]);
            }
        }
        return copy;
    }

    /** Merges the child's properties into this config, key by key (PropertyKey.merge). */
    public void mergeFrom(NodeInfo child) {
        PropertyBag source = child.properties;
        for (int slot = 0; slot < source.capacity; slot++) {
            Object key = source.keys[slot];
            if (key != null) {
                Object parentValue = properties.get(key);
                properties.put(key, ((PropertyKey) key).merge(parentValue, source.values[slot]));
            }
        }
    }
}
