package unnamed;

/** The shared tags that providers hand out with their values. */
public final class Tags {
    public static final Tag DEFAULT = new Tag("default");
    public static final Tag PRIMARY = new Tag("primary");
    public static final Tag SECONDARY = new Tag("secondary");
    public static final Tag SHARED = new Tag("shared");
    public static final Tag tag = new Tag("tag");
    public static final Tag instance = new Tag("instance");

    private Tags() {
    }
}
