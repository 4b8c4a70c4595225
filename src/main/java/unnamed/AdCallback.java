package unnamed;

/** Receives the response of an ad load (DelegatingAdListener passes it on once the ad loaded). */
public interface AdCallback {
    void onAdResponse(Object response);
}
