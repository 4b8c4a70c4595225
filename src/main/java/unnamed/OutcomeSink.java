package unnamed;

/** Stores the outcome of a step: a SuccessResult or a FailureResult. */
public interface OutcomeSink {
    void set(Object outcome);
}
