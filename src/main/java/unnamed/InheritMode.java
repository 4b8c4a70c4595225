package unnamed;

/** Whether a setting takes its value from its parent. */
public enum InheritMode {
    Inherit
}
