/*
 * Keeps a list of dispatch tasks, offers each of them the same dispatch call, and drops tasks
 * whose ids list has emptied.
 */
package unnamed;

public class TaskGroup {
    public final ObjectVector tasks = new ObjectVector(new DispatchTask[16]);
    public final ObjectPool pool = new ObjectPool(10);

    public boolean dispatch (GradientCache cache, Coordinates t, SplitterSettings settings, boolean backgroundTask) {
        Object[] tasks = this.tasks.items;
        int l = this.tasks.size;
        boolean dispatched = false;
        for (int i = 0; i < l; i++) {
            DispatchTask task = (DispatchTask) tasks[i];
            // There is no short-circuit: every task is dispatched even after one returns true, and
            // the result is true if any did.
            if (task.dispatch(cache, t, settings, backgroundTask)) dispatched = true;
        }
        return dispatched;
    }

    public void removeFinished (SplitterSettings settings) {
        // Walks backwards so that removing index i does not shift the entries not yet checked.
        for (int i = tasks.size - 1; i > -1; i--) {
            DispatchTask task = (DispatchTask) tasks.items[i];
            if (task.ids.size == 0) {
                this.tasks.removeAt(i);
            }
        }
    }
}
