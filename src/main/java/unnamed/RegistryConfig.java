package unnamed;

/** The configuration of a mediation ModelLoaderRegistry: its holder carries the settings. */
public final class RegistryConfig {
    public Holder holder;

    public static final class Holder {
        public ConfigSettings settings;
    }
}
