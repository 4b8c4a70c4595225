package unnamed;

/** Opens a new stream over its data each time it is asked. */
public interface StreamOpener {
    DataStream openStream();
}
