/*
 * Declares a float easing curve and the inverse mapping back through it.
 */
package unnamed;

public interface Easing {
    public float ease(float input);

    public float easeInverse(float input);
}
