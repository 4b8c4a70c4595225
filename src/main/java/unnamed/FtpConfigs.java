package unnamed;

import android.content.SharedPreferences;
import android.os.Environment;

/** Builds the FTP server's config from the launcher's FTP settings. */
public final class FtpConfigs {
    private FtpConfigs() {
    }

    /**
     * Reads the FTP settings; a setting never stored shares the whole primary storage with
     * anonymous access, the way the file explorer's FTP page offers it.
     */
    public static FtpServerConfig create(SharedPreferences settings) {
        String root = settings.getString("ftp_root_directory",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        boolean anonymous = settings.getBoolean("ftp_anonymous_login", true);
        String user = settings.getString("ftp_user_name", "user");
        String password = settings.getString("ftp_password", "");
        return new FtpServerConfig(root, anonymous, user, password);
    }
}
