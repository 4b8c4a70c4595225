package unnamed;

/**
 * Reloads the home screen's app lists after a package broadcast of MainActivityReceiver: kind 0
 * after an install, kind 1 after an uninstall. The lists are read again either way.
 */
public final class AppListTask implements Runnable {
    public final MainActivityReceiver receiver;
    public final byte kind;

    public AppListTask(MainActivityReceiver receiver, byte kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (receiver.mainActivity.isReady()) {
            receiver.mainActivity.reloadApps(kind == 0);
        }
    }
}
