package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A report being put together: the parts read for it so far, and where a failed read is reported.
 */
public final class ReportEntry {
    /** Takes the failure of a read for this report. */
    public interface Errors {
        void report(Exception e);
    }

    public final List parts = new ArrayList();
    public final Errors errors;

    public ReportEntry(Errors errors) {
        this.errors = errors;
    }

    /** Adds one part read for the report. */
    public synchronized void append(Object part) {
        parts.add(part);
    }
}
