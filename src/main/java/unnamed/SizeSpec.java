package unnamed;

/** How a side of a laid-out node is sized. */
public enum SizeSpec {
    UNSPECIFIED,
    FIXED,
    WRAP,
    FILL
}
