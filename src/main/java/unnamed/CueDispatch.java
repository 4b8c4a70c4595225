package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Hands the cues of a subtitle to a consumer, one group per span between two cue times. */
public final class CueDispatch {
    private CueDispatch() {
    }

    /**
     * For each span between successive distinct times of sortedCueTimesUs, gives the consumer the
     * cues shown over that span (possibly none, which clears the cues shown before).
     */
    public static void deliver(CueTimeline timeline, CueConsumer consumer) {
        long[] times = timeline.sortedCueTimesUs;
        for (int i = 0; i + 1 < times.length; i++) {
            long start = times[i];
            long end = times[i + 1];
            if (start == end) {
                continue;
            }
            List shown = new ArrayList();
            for (int j = 0; j < timeline.cues.size(); j++) {
                CueEntry cue = (CueEntry) timeline.cues.get(j);
                if (cue.startTimeUs <= start && cue.endTimeUs > start) {
                    shown.add(cue);
                }
            }
            consumer.onCues(shown, start, end - start);
        }
    }
}
