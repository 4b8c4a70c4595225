package unnamed;

/** The controller whose cached reports a task sends. */
public final class ReportTaskArgs {
    public final Object controller;

    public ReportTaskArgs(ReportController controller) {
        this.controller = controller;
    }
}
