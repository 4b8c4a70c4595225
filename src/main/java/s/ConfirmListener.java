package s;

/**
 * Told when the user has confirmed a dialog (the set-wallpaper dialog SetWallpaperDialog).
 */
public interface ConfirmListener {
    void onOk();
}
