package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Runs after a USB device was attached (kind 0) or detached (kind 1): both file explorer panes
 * refresh, so the drive shows or goes.
 */
public final class UsbRefreshTask implements Runnable {
    public final MainActivityReceiver receiver;
    public final byte kind;

    public UsbRefreshTask(MainActivityReceiver receiver, byte kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = receiver.mainActivity;
        if (!activity.isReady()) {
            return;
        }
        if (activity.firstPane != null) {
            activity.firstPane.refreshUi();
        }
        if (activity.secondPane != null) {
            activity.secondPane.refreshUi();
        }
    }
}
