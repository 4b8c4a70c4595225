package unnamed;

/** Receives the tracks an extractor finds. */
public interface TrackOutput {
    void endTracks();
}
