package unnamed;

/** A mediation adapter and the ad response it has loaded, once it has one. */
public class AdapterHolder {
    public final Object adapter;
    public Response response;

    public AdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
