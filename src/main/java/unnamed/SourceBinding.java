/*
 * Marker interface that adds no members to BaseBinding, only a separate type name.
 */
package unnamed;

public interface SourceBinding extends BaseBinding {}
