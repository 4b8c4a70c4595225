package unnamed;

/** A value together with the tag it was made for. */
public final class Result {
    public final Object value;
    public final Tag tag;

    public Result(Object value, Tag tag) {
        this.value = value;
        this.tag = tag;
    }
}
