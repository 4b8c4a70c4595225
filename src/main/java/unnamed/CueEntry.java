package unnamed;

/** One WebVTT cue: its id, text, settings line and the times it is shown between. */
public final class CueEntry {
    public final String id;
    public final CharSequence text;
    public final String settings;
    public final long startTimeUs;
    public final long endTimeUs;

    public CueEntry(String id, CharSequence text, String settings, long startTimeUs, long endTimeUs) {
        this.id = id;
        this.text = text;
        this.settings = settings;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
