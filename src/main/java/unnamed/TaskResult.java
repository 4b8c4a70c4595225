package unnamed;

/**
 * One step of a back gesture, handed to BaseTask's onComplete and onProgress.
 */
public final class TaskResult {
}
