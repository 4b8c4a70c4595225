/*
 * Keeps one track's format in final fields that the constructor fills once from a FormatBuilder,
 * so the object does not change after it is built; toString gives a one-line summary of the main
 * fields.
 */
package unnamed;

/**
 * The format of one media track: MIME type, language, video size and audio layout. Sizes and
 * counts are -1 when unknown.
 */
public final class TrackFormat {
    public final String id;
    public final String language;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;
    public final String trackId;
    public final int trackNumber;

    public TrackFormat(FormatBuilder builder) {
        this.id = builder.id;
        this.language = builder.language;
        this.sampleMimeType = builder.sampleMimeType;
        this.maxInputSize = builder.maxInputSize;
        this.width = builder.width;
        this.height = builder.height;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.trackId = builder.trackId;
        this.trackNumber = builder.trackNumber;
    }

    @Override
    public String toString() {
        // Only id, MIME type, language, size and audio layout are printed, so a video with unknown
        // audio reads like Format(v1, video/avc, en, [1920, 1080], [-1, -1]); maxInputSize,
        // trackId and trackNumber are left out.
        return "Format(" + id + ", " + sampleMimeType + ", " + language + ", [" + width + ", " + height + "], ["
                + channelCount + ", " + sampleRate + "])";
    }
}
