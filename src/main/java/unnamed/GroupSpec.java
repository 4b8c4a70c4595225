package unnamed;

/**
 * One named group of a GridSpec: its type code (groups of code 2 get their own span configurations)
 * and the orientation that picks which of those spans it leaves out (0 none, 1 or 2 one set each).
 */
public final class GroupSpec {
    public final int type;
    public final int orientation;

    public GroupSpec(int type, int orientation) {
        this.type = type;
        this.orientation = orientation;
    }
}
