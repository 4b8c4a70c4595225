package unnamed;

/**
 * A timer that counts in ticks.
 */
public class Timer {
}
