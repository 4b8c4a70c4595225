package unnamed;

/**
 * The effect drawn when a list is scrolled past its ends. NONE draws nothing.
 */
public class Shape {
    public static final Shape NONE = new Shape();
}
