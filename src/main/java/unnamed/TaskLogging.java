package unnamed;

import java.util.logging.Logger;

/** Log lines of TaskScheduler's workers: which queue ran which task, and for how long. */
public final class TaskLogging {
    private TaskLogging() {
    }

    public static void logTask(Logger logger, PostChild task, WorkQueue queue, String message) {
        logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name);
    }

    /** A duration in ns rounded to the nearest µs, ms or s, padded to six characters. */
    public static String formatDuration(long ns) {
        String text;
        if (ns <= -999_500_000L) {
            text = (ns - 500_000_000L) / 1_000_000_000L + " s ";
        } else if (ns <= -999_500L) {
            text = (ns - 500_000L) / 1_000_000L + " ms";
        } else if (ns <= 0L) {
            text = (ns - 500L) / 1_000L + " µs";
        } else if (ns < 999_500L) {
            text = (ns + 500L) / 1_000L + " µs";
        } else if (ns < 999_500_000L) {
            text = (ns + 500_000L) / 1_000_000L + " ms";
        } else {
            text = (ns + 500_000_000L) / 1_000_000_000L + " s ";
        }
        return String.format("%6s", text);
    }
}
