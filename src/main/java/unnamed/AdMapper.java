package unnamed;

/** Turns a loaded ad into the result that its caller gets. */
public interface AdMapper {
    Object wrapResult(Object ad);
}
