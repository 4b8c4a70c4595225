package unnamed;

import java.util.List;

/** Receives the cues shown from startTimeUs for durationUs microseconds. */
public interface CueConsumer {
    void onCues(List cues, long startTimeUs, long durationUs);
}
