package unnamed;

/** One FTP client's session, under the server's settings (MultiRoleWrapper's session factory). */
public final class FtpSession implements SessionHandler {
    public final FtpServerConfig settings;
    public final ClientConnection connection;

    public FtpSession(FtpServerConfig settings, ClientConnection connection) {
        this.settings = settings;
        this.connection = connection;
    }
}
