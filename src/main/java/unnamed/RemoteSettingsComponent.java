package unnamed;

/** The remote settings component of ComponentRegistry: holds the app's default remote settings. */
public final class RemoteSettingsComponent {
    private RemoteSettings defaultSettings;

    public RemoteSettingsComponent() {
    }

    /** The default remote settings, made on first use and shared after. */
    public synchronized RemoteSettings getDefault() {
        if (defaultSettings == null) {
            defaultSettings = new RemoteSettings();
        }
        return defaultSettings;
    }
}
