package unnamed;

/** Told when an observed setting changes (SettingsObserver forwards every change here). */
public interface ChangeCallback {
    void notifyChanged();
}
