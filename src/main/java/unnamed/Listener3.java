package unnamed;

/** Opens what it was made for, and builds the version info of its web view. */
public interface Listener3 {
    void launchAttributes();

    Object buildVersionInfo();
}
