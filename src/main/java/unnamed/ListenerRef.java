package unnamed;

/** A listener that results are posted to on its handler. */
public interface ListenerRef {
}
