package unnamed;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.util.ArrayList;
import java.util.List;

/**
 * The FTP server of FtpServerService: it listens on the given port and lets the logins that the
 * settings allow (anonymous, and a named user with a password) read and write the shared folder.
 */
public final class ServerHolder {
    public final FtpServer server;

    public ServerHolder(PrefsBean prefs, int port) throws FtpException {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setPort(port);
        factory.addListener("default", listenerFactory.createListener());

        // Users live in memory only: no properties file is read or written. A named login is
        // only offered with a password.
        FtpServerConfig config = prefs.settings;
        UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
        if (config.anonymousLogin) {
            userManager.save(newUser("anonymous", null, config.rootDirectory));
        }
        if (config.userName != null && !config.userName.isEmpty()
                && config.password != null && !config.password.isEmpty()) {
            userManager.save(newUser(config.userName, config.password, config.rootDirectory));
        }
        factory.setUserManager(userManager);

        server = factory.createServer();
    }

    /** A user who may read and write under homeDirectory, with up to 10 logins at a time. */
    private static BaseUser newUser(String name, String password, String homeDirectory) {
        BaseUser user = new BaseUser();
        user.setName(name);
        user.setPassword(password);
        user.setHomeDirectory(homeDirectory);
        List<Authority> authorities = new ArrayList<>();
        authorities.add(new WritePermission());
        authorities.add(new ConcurrentLoginPermission(10, 10));
        user.setAuthorities(authorities);
        return user;
    }

    public void start() throws FtpException {
        server.start();
    }

    /** Stops the server and closes its connections; a second call does nothing. */
    public void stop() {
        if (!server.isStopped()) {
            server.stop();
        }
    }
}
