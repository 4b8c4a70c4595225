/*
 * launch runs a ConstraintTrackingBlock for the controller, work spec and listener in a scope made
 * from the dispatcher, returning the started job.
 */
package unnamed;

public abstract class WorkConstraintsTrackerKt {
    public static final String TAG = LogTags.create("WorkConstraintsTracker");

    public static final LaunchedJob launch(ConstraintController controller, WorkSpec workSpec, TaskDispatcher dispatcher, ConstraintListener listener) {
        return ToastUtils.launchCoroutine(ScopeFactory.create(dispatcher), null, null, new ConstraintTrackingBlock(controller, workSpec, listener, null), 3);
    }
}
