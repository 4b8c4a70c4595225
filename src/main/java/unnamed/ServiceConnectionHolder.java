package unnamed;

/** A connection to a remote service; service is the proxy to it once it is bound. */
public final class ServiceConnectionHolder {
    public Object service;
}
