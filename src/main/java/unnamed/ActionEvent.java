package unnamed;

/** A picked action: the id of the action to run. */
public final class ActionEvent {
    public final int actionId;

    public ActionEvent(int actionId) {
        this.actionId = actionId;
    }
}
