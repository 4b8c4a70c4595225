package unnamed;

/** How a consent request runs: in debug mode or not, for the given device settings. */
public final class RequestContext {
    public final boolean debug;
    public final DeviceSettings settings;

    public RequestContext(boolean debug, DeviceSettings settings) {
        this.debug = debug;
        this.settings = settings;
    }
}
