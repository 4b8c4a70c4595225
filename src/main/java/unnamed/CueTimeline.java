package unnamed;

import java.util.List;

/**
 * The cues of a subtitle file; cueTimesUs holds each cue's start and end (cue i at 2i and 2i+1),
 * sortedCueTimesUs the same times sorted.
 */
public final class CueTimeline {
    public List cues;
    public long[] cueTimesUs;
    public long[] sortedCueTimesUs;
}
