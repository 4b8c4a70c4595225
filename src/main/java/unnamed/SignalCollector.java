package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Collects the device signals that go with an ad request: create gives a thread that reads them
 * and hands them as a Bundle to handler (message 0); failures go to reporter.
 */
public final class SignalCollector {
    public final Context context;
    public final Object settings;
    public final Handler handler;
    public final StateReporter reporter;

    public SignalCollector(Context context, Object settings, Handler handler, StateReporter reporter) {
        this.context = context;
        this.settings = settings;
        this.handler = handler;
        this.reporter = reporter;
    }

    /** A thread, not yet started, that collects the signals; limitAdTracking is passed along. */
    public static Thread create(Context context, Object settings, boolean limitAdTracking, Handler handler) {
        Context appContext = context.getApplicationContext();
        return new Thread(() -> {
            Bundle signals = new Bundle();
            signals.putString("package", appContext.getPackageName());
            signals.putString("locale", appContext.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
            signals.putBoolean("limit_ad_tracking", limitAdTracking);
            if (settings != null) {
                signals.putString("settings", settings.toString());
            }
            handler.sendMessage(Message.obtain(handler, 0, signals));
        }, "SignalCollector");
    }
}
