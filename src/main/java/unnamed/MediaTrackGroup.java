package unnamed;

/**
 * Tracks of one media stream that carry the same content in different formats (for example the
 * same video at several sizes).
 */
public final class MediaTrackGroup {
    public final int length;
    public final TrackFormat[] formats;

    public MediaTrackGroup(TrackFormat... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
