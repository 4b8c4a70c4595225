package unnamed;

/** Receives the outcome of a connection: the connected service, or why it failed. */
public interface ConnectionResultSink {
    void setResult(Object result);

    void setException(Exception e);
}
