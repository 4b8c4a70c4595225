package unnamed;

/**
 * Reads one part of a report; a failure is thrown to the caller.
 */
public interface ReportSource {
    Object read() throws Exception;
}
