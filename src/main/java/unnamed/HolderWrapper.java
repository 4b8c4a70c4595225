package unnamed;

/**
 * Wraps the dialog host (a DialogHost) whose loading dialog a reload closes when it is done
 * (LauncherActionTask kind 19).
 */
public final class HolderWrapper {
    public final Object dialogHost;

    public HolderWrapper(Object dialogHost) {
        this.dialogHost = dialogHost;
    }
}
