package unnamed;

/** A pointer icon given by a platform type, as android.view.PointerIcon.getSystemIcon takes it. */
public final class SystemPointerIcon implements Defaults2 {
    public final int type;

    public SystemPointerIcon(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SystemPointerIcon && ((SystemPointerIcon) obj).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }

    @Override
    public String toString() {
        return "SystemPointerIcon(type=" + type + ")";
    }
}
