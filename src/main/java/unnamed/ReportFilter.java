package unnamed;

/** Decides which crash reports are sent. */
public interface ReportFilter {
    boolean accept(java.io.File report);
}
