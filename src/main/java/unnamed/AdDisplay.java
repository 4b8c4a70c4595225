package unnamed;

/** Shows or closes a loaded ad. */
public interface AdDisplay {
    void show(AdContext context) throws Exception;

    void close() throws Exception;
}
