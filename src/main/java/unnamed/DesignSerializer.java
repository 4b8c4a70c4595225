package unnamed;

/**
 * A value that is produced once and then handed out, as {@link ValueHolder} does.
 */
public interface DesignSerializer {
    Object getValue();
}
