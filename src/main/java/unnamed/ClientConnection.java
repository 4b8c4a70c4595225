package unnamed;

/** A connection from an FTP client. */
public interface ClientConnection {
    void write(Object message);
}
