package unnamed;

/**
 * The kinds of badge that have their own colour; DEFAULT is the colour of a plain count badge.
 */
public enum BadgeType {
    DEFAULT
}
