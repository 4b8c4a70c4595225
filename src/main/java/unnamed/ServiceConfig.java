package unnamed;

/** The configuration that the app's services are built with. */
public interface ServiceConfig {
}
