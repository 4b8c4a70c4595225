/*
 * Each setter stores its argument and returns this, so calls chain, as in new
 * FormatBuilder().setLanguage("en").setMimeType(type).
 */
package unnamed;

/**
 * Collects the fields of a TrackFormat; unset sizes and counts stay -1 (unknown).
 */
public final class FormatBuilder {
    public String id;
    public String language;
    public String sampleMimeType;
    /**
     * -1 marks unknown; trackNumber, with no initializer, starts at 0 instead.
     */
    public int maxInputSize = -1;
    public int width = -1;
    public int height = -1;
    public int channelCount = -1;
    public int sampleRate = -1;
    public String trackId;
    public int trackNumber;

    public FormatBuilder setLanguage(String language) {
        this.language = language;
        return this;
    }

    public FormatBuilder setMimeType(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
        return this;
    }
}
