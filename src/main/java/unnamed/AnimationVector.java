package unnamed;

/**
 * A fixed-size vector of float components that an animation interpolates, one component per
 * animated dimension (AnimationVector3D has three).
 */
public abstract class AnimationVector {
    /** The component at index. */
    public abstract float get(int index);

    /** The number of components. */
    public abstract int getSize();

    /** A new vector of the same size with every component 0. */
    public abstract AnimationVector newVector();

    /** Sets every component to 0. */
    public abstract void reset();

    /** Sets the component at index to value. */
    public abstract void set(float value, int index);
}
