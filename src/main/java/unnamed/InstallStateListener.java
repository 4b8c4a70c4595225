package unnamed;

/**
 * Told how the download and install of an in-app update goes (the store's install status codes).
 */
public interface InstallStateListener {
    void onStateUpdate(int installStatus);
}
