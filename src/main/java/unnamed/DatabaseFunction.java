package unnamed;

/** Work run with an open database passed in; returns its result. */
public interface DatabaseFunction {
    Object apply(Object database);
}
