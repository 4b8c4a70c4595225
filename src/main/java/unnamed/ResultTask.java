package unnamed;

/** Carries the object (host) whose work a DispatchTask2 finishes (kinds 23 to 25). */
public final class ResultTask {
    public final Object host;

    public ResultTask(Object host) {
        this.host = host;
    }
}
