package unnamed;

/** Told when a service connection comes up or is suspended. */
public interface ConnectionListener {
    void onConnected();

    void onConnectionSuspended(int cause);
}
