package unnamed;

/** The parameters of a key type; equal parameters describe keys that work alike. */
public abstract class Parameters {
    /** Whether keys made with these parameters need an id. */
    public abstract boolean hasIdRequirement();
}
