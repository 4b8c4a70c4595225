package unnamed;

/** Makes the FTP session for a new client connection. */
public interface SessionFactory {
    SessionHandler createFtpSession(ClientConnection connection);
}
