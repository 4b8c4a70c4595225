package unnamed;

/**
 * A task that a ThreadOwnerTask stands for while a thread owns it; the owner task describes itself
 * by this task's toString().
 */
public interface TaskHandle {
}
