package unnamed;

/** What a failure carries about its cause; a WrappedCauseException needs one. */
public interface FailureInfo {
}
