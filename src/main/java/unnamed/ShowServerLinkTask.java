package unnamed;

import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.services.FtpServerService;

import java.net.InetAddress;

/**
 * Builds the FTP server's link (ftp://address:port/) off the main thread and shows it in the
 * file explorer's link field on the UI thread.
 */
public final class ShowServerLinkTask implements Runnable {
    public final MainActivity host;
    public final InetAddress address;
    public final TextView linkView;
    public final byte kind;

    public ShowServerLinkTask(MainActivity host, InetAddress address, TextView linkView, byte kind) {
        this.host = host;
        this.address = address;
        this.linkView = linkView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final String link = "ftp://" + address.getHostAddress() + ":" + FtpServerService.port + "/";
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linkView.setText(link);
            }
        });
    }
}
