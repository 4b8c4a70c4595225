/*
 * DEFAULT_FLAGS is zero; class initialization also calls hm0.b once.
 */
package unnamed;

public abstract class Defaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        hm0.b(0, 0, 0, 0, 5);
    }
}
