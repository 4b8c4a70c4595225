/*
 * Holds an expanded flag and an optional helper for one host.
 */
package unnamed;

public final class ExpandableState {
    public PlatformHelper helper = null;
    public boolean isExpanded;
    public final ExpandableHost host;

    public ExpandableState(ExpandableHost host) {
        this.host = host;
    }
}
