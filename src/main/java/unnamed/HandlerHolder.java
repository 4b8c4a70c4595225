package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The main-thread handler that deferred startup work is posted to, and the app context it set up. */
public final class HandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static volatile Context appContext;
    /** The deferred setup last scheduled (DispatchRunnable kind 13); only that one runs, older ones see it changed. */
    public static volatile Runnable pending;

    private HandlerHolder() {
    }

    /** Keeps the application context for the deferred work that runs on handler. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
