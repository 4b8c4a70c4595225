package unnamed;

/**
 * One class for several small task roles, picked by kind.
 * <ul>
 * <li>Named tasks (kind 0): constants such as GENERATE_SIGNALS that name the operation an ad
 * request runs; name holds the label.</li>
 * <li>Timing steps (kind 1): schedule(delay, type) describes a step that starts after delay
 * seconds, of the given type.</li>
 * <li>Kind 7: the cancel work of an ad load (MultiRoleHolder.cancel). run() tells the handler that
 * the user's task is cancelled; it runs on the IO scheduler.</li>
 * </ul>
 * The static padding helpers read the end and start sides of a PaddingSpec for a text direction.
 * The no-argument constructor is for subclasses (AbstractCvTask), which bring their own behaviour.
 * <p>
 * Play services' com.google.android.gms.tasks.Task is another class; files that mean it import it.
 */
public class Task implements Runnable {
    public static final Task GENERATE_SIGNALS = new Task("GENERATE_SIGNALS");

    public final byte kind;
    public final String name;
    public final float delay;
    public final int type;
    public final Object owner;
    public final Target handler;
    public final Source userTask;
    public final Holder adsClient;

    protected Task() {
        this.kind = -1;
        this.name = null;
        this.delay = 0.0f;
        this.type = 0;
        this.owner = null;
        this.handler = null;
        this.userTask = null;
        this.adsClient = null;
    }

    public Task(String name) {
        this.kind = 0;
        this.name = name;
        this.delay = 0.0f;
        this.type = 0;
        this.owner = null;
        this.handler = null;
        this.userTask = null;
        this.adsClient = null;
    }

    public Task(float delay, int type) {
        this.kind = 1;
        this.name = null;
        this.delay = delay;
        this.type = type;
        this.owner = null;
        this.handler = null;
        this.userTask = null;
        this.adsClient = null;
    }

    public Task(Object owner, Target handler, Source userTask, Holder adsClient, byte kind) {
        this.kind = kind;
        this.name = null;
        this.delay = 0.0f;
        this.type = 0;
        this.owner = owner;
        this.handler = handler;
        this.userTask = userTask;
        this.adsClient = adsClient;
    }

    /**
     * A timing step that starts delay seconds from now, of the given type.
     */
    public static Task schedule(float delay, int type) {
        return new Task(delay, type);
    }

    /**
     * The padding on the end side: the right one left to right, the left one right to left.
     */
    public static float endPadding(PaddingSpec padding, TextDirection direction) {
        return direction == TextDirection.Ltr
                ? padding.calculateRightPadding(direction)
                : padding.calculateLeftPadding(direction);
    }

    /**
     * The padding on the start side: the left one left to right, the right one right to left.
     */
    public static float startPadding(PaddingSpec padding, TextDirection direction) {
        return direction == TextDirection.Ltr
                ? padding.calculateLeftPadding(direction)
                : padding.calculateRightPadding(direction);
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                // The handler learns of the cancel off the main thread; the follow-up that the
                // ads client queues for the main scheduler holds this task's future.
                handler.onCancel(userTask);
                return;
            default:
                return;
        }
    }

    @Override
    public String toString() {
        if (name != null) {
            return name;
        }
        return kind == 1 ? "Task(delay=" + delay + ", type=" + type + ')' : "Task(kind=" + kind + ')';
    }
}
