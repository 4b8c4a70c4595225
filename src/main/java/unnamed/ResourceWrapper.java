package unnamed;

/**
 * A request for one ad, built from its form; content is what the ad loader sends with it.
 */
public class ResourceWrapper {
    public final ContextHolder content;

    public ResourceWrapper(ConsentForm form) {
        this.content = new ContextHolder(form);
    }
}
