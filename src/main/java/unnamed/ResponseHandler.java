package unnamed;

/** A request's delivery state: whether its response was delivered, and its log markers. */
public class ResponseHandler {
    public final Object lock = new Object();
    public boolean responseDelivered;
    public final java.util.List<String> markers = new java.util.ArrayList<>();

    public void addMarker(String marker) {
        markers.add(marker);
    }
}
