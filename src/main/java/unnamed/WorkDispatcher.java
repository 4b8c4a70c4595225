package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue of work items that a worker thread takes and runs in order.
 */
public final class WorkDispatcher {
    public final BlockingQueue<WorkItem> queue = new LinkedBlockingQueue<>();
}
