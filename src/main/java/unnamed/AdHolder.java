package unnamed;

/** The ad callback and the remote ad service of one ad, with its controller. */
public final class AdHolder {
    public AdCallback callback;
    public IAdService service;
    public Object adController;
}
