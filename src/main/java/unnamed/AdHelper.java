package unnamed;

/**
 * A merged holder picked by kind: its owner (the object it acts for) and the holder it updates.
 */
public final class AdHelper {

    public final byte kind;
    public final boolean flag;
    public Object owner;
    public Object holder;

    public AdHelper(byte kind) {
        this.kind = kind;
        this.flag = false;
    }

    public AdHelper(boolean flag) {
        this.kind = 0;
        this.flag = flag;
    }
}
