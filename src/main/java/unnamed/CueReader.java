package unnamed;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads WebVTT cue blocks: a timing line, then text lines up to a blank line. */
public final class CueReader {
    /** A timing line: start, "-->", end, then optional settings. */
    public static final Pattern TIMING_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private CueReader() {
    }

    /**
     * Reads the cue whose timing line timing matched; input stands just after that line. Returns
     * null when a time is malformed. The text keeps its lines; styles are the STYLE rules read so
     * far.
     */
    public static CueEntry readCue(String id, Matcher timing, ByteReader input, List styles) {
        long startTimeUs;
        long endTimeUs;
        try {
            startTimeUs = parseTimestampUs(timing.group(1));
            endTimeUs = parseTimestampUs(timing.group(2));
        } catch (NumberFormatException e) {
            ToastUtils.warn("WebvttCueParser", "Skipping cue with bad header: " + timing.group());
            return null;
        }
        String settings = timing.group(3) == null ? "" : timing.group(3).trim();
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = input.readLine(java.nio.charset.StandardCharsets.UTF_8)) != null && !line.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.trim());
        }
        return new CueEntry(id, text.toString(), settings, startTimeUs, endTimeUs);
    }

    /** Parses [hh:]mm:ss.ttt into microseconds. */
    public static long parseTimestampUs(String timestamp) {
        long value = 0;
        String[] parts = timestamp.split("\\.", 2);
        for (String group : parts[0].split(":", -1)) {
            value = value * 60 + Long.parseLong(group);
        }
        value *= 1000;
        if (parts.length == 2) {
            value += Long.parseLong(parts[1]);
        }
        return value * 1000;
    }
}
