package unnamed;

/** A suspend function of one argument; continuation is the caller's continuation. */
public interface SuspendingOperation {
    Object invoke(Object argument, Object continuation);
}
