package unnamed;

/** The settings that a RegistryConfig holds for ModelLoaderRegistry.getSettings. */
public final class ConfigSettings {
}
