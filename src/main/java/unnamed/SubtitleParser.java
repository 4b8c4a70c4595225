package unnamed;

/**
 * Parses a slice of subtitle data (offset, length) and hands the cues it finds to output.
 */
public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, ResultConsumer output);
}
