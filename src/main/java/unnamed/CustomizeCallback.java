package unnamed;

/**
 * Told when a CustomizeDialog has saved its value.
 */
public interface CustomizeCallback {
    void onComplete();
}
