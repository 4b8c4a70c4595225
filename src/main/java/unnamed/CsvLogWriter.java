package unnamed;

import java.io.PrintStream;

/**
 * Writes one CSV line per message to a shared stream: time in milliseconds, logger name, level and
 * message, the message quoted with inner quotes doubled.
 */
public final class CsvLogWriter implements LogWriter {
    public final String name;
    public final PrintStream out;

    public CsvLogWriter(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    @Override
    public void log(String level, String message) {
        String quoted = "\"" + String.valueOf(message).replace("\"", "\"\"") + "\"";
        // The stream is shared by every writer, so one line is written under its lock.
        synchronized (out) {
            out.println(System.currentTimeMillis() + "," + name + "," + level + "," + quoted);
            out.flush();
        }
    }
}
