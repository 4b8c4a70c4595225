package unnamed;

import java.io.Serializable;

/**
 * The FTP server's settings as FtpServerService gets them: in its start intent under
 * "prefs.bean".
 */
public final class PrefsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public final FtpServerConfig settings;

    public PrefsBean(FtpServerConfig settings) {
        this.settings = settings;
    }
}
