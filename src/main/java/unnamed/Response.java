package unnamed;

/** An ad that a mediation adapter has loaded and can show. */
public interface Response {
}
