package unnamed;

/**
 * Outcome of a constraints check; ConstraintsNotMet is the case with a reason.
 */
public abstract class ConstraintsResult {
}
