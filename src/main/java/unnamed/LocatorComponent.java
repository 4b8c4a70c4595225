package unnamed;

/** A component found through a ComponentLocator. */
public final class LocatorComponent {
    public final ComponentLocator locator;
    public final byte kind;

    public LocatorComponent(ComponentLocator locator, byte kind) {
        this.locator = locator;
        this.kind = kind;
    }
}
