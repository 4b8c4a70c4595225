package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.calroro.w10launcher.services.FtpServerService;

/**
 * Starts (arg1 1) and stops (arg1 2) the FTP server of FtpServerService on the service's own
 * looper thread, so that network setup never runs on the main thread.
 */
public final class FtpServiceHandler extends Handler {
    public final FtpServerService service;

    public FtpServiceHandler(Looper looper, FtpServerService service) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 1) {
            // A repeated start keeps the server that already runs.
            if (service.serverHolder != null || service.prefsBean == null) {
                return;
            }
            try {
                ServerHolder holder = new ServerHolder(service.prefsBean, FtpServerService.port);
                holder.start();
                service.serverHolder = holder;
            } catch (Exception e) {
                Log.e("FtpServerService", "Could not start the FTP server", e);
                service.stopSelf();
            }
        } else if (msg.arg1 == 2) {
            if (service.serverHolder != null) {
                service.serverHolder.stop();
                service.serverHolder = null;
            }
            // Sent from onDestroy: the looper thread is not needed any more.
            getLooper().quitSafely();
        }
    }
}
