package unnamed;

/**
 * The response info of an ad, read through its binder interface.
 */
public final class ResponseInfoWrapper {
    public final ServiceStatus service;

    public ResponseInfoWrapper(ServiceStatus service) {
        this.service = service;
    }
}
