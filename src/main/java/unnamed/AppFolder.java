package unnamed;

/**
 * A folder whose apps sit behind the PIN (the Locked Apps and Hidden Apps folders, opened by
 * FolderManager): told once the PIN dialog for it was passed, and, as an AppActionCallback, once
 * an action changed one of its apps.
 */
public interface AppFolder extends AppActionCallback {
    /** The right PIN was entered; the folder shows its apps. */
    void onPinVerified();
}
