package s;

/**
 * Told when the user has confirmed a dialog (the set-wallpaper dialog d0).
 */
public interface j_2 {
    void onOk();
}
