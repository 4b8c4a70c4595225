package unnamed;

/** Counts the repeats of an animation and reports each count to its listener. */
public class RepeatCounter {
    /** Told the number of repeats so far. */
    public interface Listener {
        void onRepeat(int count);
    }

    public final Listener listener;
    public int repeatCount;

    public RepeatCounter(Listener listener) {
        this.listener = listener;
    }
}
