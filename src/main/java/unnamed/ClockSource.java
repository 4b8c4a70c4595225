package unnamed;

/**
 * A clock: gives the current time in milliseconds.
 */
public interface ClockSource {
    long getTime();
}
