package unnamed;

/** Holds the remote client that a connection callback reads once it is connected. */
public final class ClientHolder {
    public Object client;

    public ClientHolder(Object client) {
        this.client = client;
    }
}
