package unnamed;

/** A mouse or stylus pointer icon; PointerIconHelper applies it to a view. */
public interface Defaults2 {
}
