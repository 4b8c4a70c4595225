package unnamed;

import android.content.Context;

/** Keeps the application context for code that has no other way to reach it. */
public final class AppContextHolder {
    public static Context context;
}
