package unnamed;

import java.util.List;

/**
 * The cues of one parsed subtitle sample with their timing in microseconds; a time that is not
 * known is Long.MIN_VALUE + 1 (-9223372036854775807).
 */
public final class TimedCues {
    public final List<?> cues;
    public final long startTimeUs;
    public final long durationUs;

    public TimedCues(List<?> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
