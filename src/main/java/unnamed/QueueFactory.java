package unnamed;

/** Makes the task queue of a dispatcher. */
public interface QueueFactory {
    TaskQueue create();
}
