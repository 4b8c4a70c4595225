package unnamed;

/** A notice delivered to a notification hub. */
public interface Notice {
}
