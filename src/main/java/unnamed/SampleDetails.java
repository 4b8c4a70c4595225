package unnamed;

/** The details of a TimedSample2's value (what it measured, how). */
public interface SampleDetails {
}
