package unnamed;

/** One step of a transition: the state it starts from and the state it goes to. */
public interface Segment<S> {
    S getInitialState();

    S getTargetState();

    default boolean isTransition(S initialState, S targetState) {
        return initialState.equals(getInitialState()) && targetState.equals(getTargetState());
    }
}
