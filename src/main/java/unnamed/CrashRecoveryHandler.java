/*
 * Restarts the launcher for one narrow crash pattern and otherwise passes the throwable to the
 * handler that was installed before this one. A ClassCastException qualifies only when its message
 * mentions ArrayMap or DependencyGraph$Node and one of its stack frames belongs to
 * android.util.ArrayMap, android.view.ViewRootImpl or android.view.InsetsState. In that case
 * MainActivity is started from the application context and the process kills itself. Every other
 * throwable, and a restart that throws, goes to defaultHandler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calroro.w10launcher.DB.AppDatabase;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

public final class CrashRecoveryHandler implements Thread.UncaughtExceptionHandler {
    public final FileExplorerApp app;
    /**
     * The handler that was in place before this one. It receives the throwable whenever no restart
     * happens, and it is skipped when null.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashRecoveryHandler(FileExplorerApp fileExplorerApp, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.app = fileExplorerApp;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        Context context = this.app;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        AppDatabase appDatabase = FileExplorerApp.database;
        // A known framework ClassCastException restarts the app instead of crashing it
        if (th instanceof ClassCastException) {
            String message = th.getMessage();
            if (message != null && (message.contains("ArrayMap") || message.contains("DependencyGraph$Node"))) {
                // The loop stops at the first matching frame, either by returning after the
                // restart or by breaking after a failed one, so a throwable is handled at most
                // once.
                for (StackTraceElement stackTraceElement : th.getStackTrace()) {
                    String className = stackTraceElement.getClassName();
                    if (className.startsWith("android.util.ArrayMap") || className.startsWith("android.view.ViewRootImpl") || className.startsWith("android.view.InsetsState")) {
                        Log.e("FileExplorerApp", "Caught known Android framework ArrayMap bug - attempting recovery", th);
                        try {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.addFlags(268468224);
                            context.startActivity(intent);
                            // The process ends here, and the return keeps the default handler from
                            // also seeing this throwable.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            return;
                        } catch (Exception e) {
                            try {
                                Log.e("FileExplorerApp", "Failed to restart app", e);
                                // A failed restart is logged, then falls through to the default
                                // handler below.
                                break;
                            } catch (Exception e2) {
                                Log.e("FileExplorerApp", "Failed to recover from ArrayMap bug", e2);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // This is reached by every throwable that did not trigger a restart.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
