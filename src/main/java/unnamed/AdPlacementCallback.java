package unnamed;

/** Told how an ad placement request ended. */
public interface AdPlacementCallback {
    void onResult(AdStatus status);
}
