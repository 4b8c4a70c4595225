package unnamed;

/** Parses subtitle bytes and hands the cues that they hold to a consumer. */
public interface CueParser {
    void parseCues(byte[] data, int offset, int length, CueConsumer consumer);
}
