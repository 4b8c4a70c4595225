package unnamed;

/** Told when the animation of a TransitionGroup starts and ends. */
public interface TransitionListener {
    void onStart(TransitionGroup group);

    void onEnd(TransitionGroup group);
}
