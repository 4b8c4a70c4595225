package unnamed;

/** The target of a task: told whether the task succeeded, failed or was cancelled. */
public interface Target {
    void onSuccess();

    void onFailure(Throwable error);

    void onCancel(Source task);
}
