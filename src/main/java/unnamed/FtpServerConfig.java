package unnamed;

import java.io.Serializable;

/**
 * What the FTP server service shares and who may log in; handed to the service in the start
 * intent, so it is Serializable.
 */
public final class FtpServerConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The folder that clients see as the server's root. */
    public final String rootDirectory;
    /** Whether clients may log in as "anonymous" without a password. */
    public final boolean anonymousLogin;
    /** The account of a named login, and its password. */
    public final String userName;
    public final String password;

    public FtpServerConfig(String rootDirectory, boolean anonymousLogin, String userName, String password) {
        this.rootDirectory = rootDirectory;
        this.anonymousLogin = anonymousLogin;
        this.userName = userName;
        this.password = password;
    }
}
