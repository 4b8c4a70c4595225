/*
 * A timer task that does one of two cleanups, chosen by the constructor that set kind. Kind 0
 * dismisses an alert dialog, cancels its timer and then calls an optional dismiss callback. Kind 1
 * removes the web message listener registered under a fixed name from the holder's web view, posts
 * a tracker task to the main-thread handler and cancels the timer. Cancelling the Timer stops any
 * further runs scheduled on it.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Timer;
import java.util.TimerTask;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class CleanupTask extends TimerTask {
    public final Object target;
    public final Timer timer;
    public final Object payload;
    public final byte kind;

    public CleanupTask(DialogHost owner, AlertDialog dialog, Timer timer, DismissCallback onDismiss) {
        this.kind = 0;
        this.target = dialog;
        this.timer = timer;
        this.payload = onDismiss;
    }

    public CleanupTask(AdWebViewHolder owner, SessionCallback adSession, Timer timer) {
        this.kind = 1;
        this.target = adSession;
        this.timer = timer;
        this.payload = owner;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        final Timer timer = this.timer;
        final Object target = this.target;
        final Object payload = this.payload;
        switch (kind) {
            case 0:
                ((AlertDialog) target).dismiss();
                timer.cancel();
                DismissCallback cb = (DismissCallback) payload;
                // The callback is optional. When present, it runs only after the dialog is
                // dismissed and the timer is cancelled.
                if (cb != null) {
                    cb.onDismissed();
                }
                return;
            default:
                WebView webView = ((AdWebViewHolder) payload).webView;
                // If the message-listener feature is reported unsupported, the exception from
                // unsupported() is thrown here. Nothing is removed or posted, and the timer is not
                // cancelled.
                if (!WebkitFeatures.MESSAGE_LISTENER.isSupported()) {
                    throw WebkitFeatures.unsupported();
                }
                ((WebViewProviderBoundaryInterface) WebkitCompat.getAdapter(webView).boundaryInterface)
                        .removeWebMessageListener("omidJsSessionService");
                SessionTracker tracker = ((SessionController) ((SessionCallback) target).controller).tracker;
                Handler handler = MainThread.HANDLER;
                // run() executes on the Timer's background thread, so the tracker work is handed
                // to the main-thread handler instead of being run here.
                handler.post(new TrackerTask(tracker, (byte) 0));
                timer.cancel();
        }
    }
}
