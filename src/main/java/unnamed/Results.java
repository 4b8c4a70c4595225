package unnamed;

/**
 * Holds the outcome of a delayed layout pass until it runs; value stays null until then.
 */
public final class Results {
    public Object value;
}
