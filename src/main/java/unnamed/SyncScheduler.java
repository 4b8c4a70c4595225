package unnamed;

/**
 * The scheduling settings that a ServiceComponent uses to schedule its sync work.
 */
public class SyncScheduler {
}
