package unnamed;

/** One action button of a media notification: DispatchTask2 kind 16 fires its intent. */
public final class ActionTask {
    public final Object adapter;
    public final Object notification;
    public final int actionIndex;

    public ActionTask(Object adapter, Object notification, int actionIndex) {
        this.adapter = adapter;
        this.notification = notification;
        this.actionIndex = actionIndex;
    }
}
