package unnamed;

/** Decides whether an observed value passes, and what a passing value yields. */
public interface ValueFilter {
    boolean accepts(Object value);

    Object result();
}
