package unnamed;

/**
 * One track of a group considered for video selection: where it is (renderer, group, index), its
 * format, how well the renderer supports it, the preferred language, and whether its size is
 * within the pixel limit of the viewport.
 */
public final class VideoTrackCandidate {
    public final int rendererIndex;
    public final MediaTrackGroup group;
    public final int trackIndex;
    public final TrackFormat format;
    public final SelectorParameters parameters;
    public final int formatSupport;
    public final String language;
    public final boolean withinViewportLimit;

    public VideoTrackCandidate(int rendererIndex, MediaTrackGroup group, int trackIndex, SelectorParameters parameters,
            int formatSupport, String language, boolean withinViewportLimit) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.formats[trackIndex];
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.language = language;
        this.withinViewportLimit = withinViewportLimit;
    }
}
