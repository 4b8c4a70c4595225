package unnamed;

/**
 * Why WeatherRepository has no fresh weather to show; null while the last refresh went well.
 */
public enum WeatherStatus {
    /** The coarse location permission is not granted. */
    NO_LOCATION_PERMISSION,
    /** No provider knows a last position. */
    NO_LOCATION_FIX,
    /** The weather service could not be reached or its answer not read. */
    UNAVAILABLE
}
