package unnamed;

/**
 * Makes the track candidates of one track group for a renderer, with each format's support flags.
 */
public interface TrackInfoFactory {
    ReadOnlyList createTrackInfos(int rendererIndex, MediaTrackGroup group, int[] support);
}
