/*
 * Holds DEFAULT, fixed at 0, and reads DefaultValues.VALUE in its static initializer.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        int value = DefaultValues.VALUE;
    }
}
