package unnamed;

/** The clock that delayed work is timed with. */
public interface TimeSource {
    long currentTimeMillis();
}
