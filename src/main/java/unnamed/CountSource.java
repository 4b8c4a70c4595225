package unnamed;

/**
 * Supplies the current item count (a Number) of a list.
 */
public interface CountSource {
    Object getValue();
}
