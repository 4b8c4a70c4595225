package unnamed;

/**
 * The notification state that the coordinator starts from.
 */
public interface NotificationState {
}
