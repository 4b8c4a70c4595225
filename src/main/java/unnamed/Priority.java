package unnamed;

/** How urgently a report event is delivered. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
