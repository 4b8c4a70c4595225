package unnamed;

/** Which tab a TabConfig's mode stands for: mode 3 PRIMARY, mode 5 SECONDARY, any other DEFAULT. */
public enum TabKind {
    PRIMARY,
    SECONDARY,
    DEFAULT
}
