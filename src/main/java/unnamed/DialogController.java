package unnamed;

/**
 * Drives the dialog task of a DialogHost; BackgroundTask steps dialogTask to the chosen index.
 */
public final class DialogController {
    public final PermissionDialogTask dialogTask;

    public DialogController(PermissionDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }
}
