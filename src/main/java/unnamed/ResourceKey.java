package unnamed;

/**
 * Identifies a loaded resource in the active-resource map; implementations define equals and
 * hashCode over what the resource was loaded from.
 */
public interface ResourceKey {
}
