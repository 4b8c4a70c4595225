package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread message handling picked by kind. Kind 1: the snackbar manager (kind 14
 * ViewItemRepository); message 0 is the timeout of the snackbar record in obj, which is dismissed
 * with event 2 (timeout) if it is still the current or the next one.
 */
public final class MainHandlerCallback implements Handler.Callback {
    public final Object target;
    public final byte kind;

    public MainHandlerCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (kind) {
            case 1: {
                if (message.what != 0) {
                    return false;
                }
                ViewItemRepository manager = (ViewItemRepository) target;
                SnackbarRecord record = (SnackbarRecord) message.obj;
                synchronized (manager.first) {
                    if (manager.third == record || manager.fourth == record) {
                        manager.cancelRecord(record, 2);
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }
}
