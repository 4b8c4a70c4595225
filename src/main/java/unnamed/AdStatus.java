package unnamed;

/** How an ad placement request ended. */
public enum AdStatus {
    /** No ad could be had in time; the placement goes on without one. */
    UNAVAILABLE
}
