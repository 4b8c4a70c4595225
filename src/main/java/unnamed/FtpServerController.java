package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calroro.w10launcher.services.FtpServerService;
import com.protheme.launcher.winx2.launcher.R;

import java.util.List;

/** Starts, stops and checks the FTP server service that shares the storage over the network. */
public final class FtpServerController {

    /** Whether the FTP server service was running when it was checked. */
    public static final class ServiceState {
        public final boolean running;

        public ServiceState(boolean running) {
            this.running = running;
        }
    }

    private FtpServerController() {
    }

    /** Checks whether the FTP server service is running now. */
    public static ServiceState getService(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // An app is always told about its own running services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (FtpServerService.class.getName().equals(info.service.getClassName())) {
                    return new ServiceState(true);
                }
            }
        }
        return new ServiceState(false);
    }

    /**
     * Starts the FTP server service with config on port. The port is published at once, so the
     * server's link can be shown before the service has read it; host is told when the service
     * can't be started.
     */
    public static void start(Context context, FtpServerConfig config, Activity host, int port) {
        FtpServerService.port = port;
        Intent intent = new Intent(context, FtpServerService.class);
        intent.putExtra("prefs.bean", new PrefsBean(config));
        intent.putExtra("port", port);
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // Thrown when the app may not start services now, e.g. from the background.
            ErrorLog.log("FtpServerController", e);
            Toast.makeText(host, R.string.fm_server_start_failed, Toast.LENGTH_LONG).show();
        }
    }

    /** Stops the FTP server service; nothing happens when it is not running. */
    public static void stop(Context context) {
        context.stopService(new Intent(context, FtpServerService.class));
    }
}
