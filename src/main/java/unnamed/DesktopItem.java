package unnamed;

/**
 * A system icon of the desktop (This PC, User, Theme, ...): its identifier and whether it is shown.
 */
public final class DesktopItem {
    /** Identifier of the icon, such as "computer.this.pc" or "launcher_flash". */
    public String identifier;
    /** Whether the icon is on the desktop. */
    public boolean state;

    public DesktopItem(String identifier, boolean state) {
        this.identifier = identifier;
        this.state = state;
    }
}
