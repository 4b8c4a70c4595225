/*
 * A single-use AsyncTask: the constructor captures what to query, doInBackground asks LauncherApps
 * for the package's shortcuts, and onPostExecute passes the result to the callback on the UI
 * thread. A missing service, a null profile, a null result and a thrown exception all become an
 * empty list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

/** Reads the app shortcuts of one package for one profile off the UI thread, then hands them to its callback. */
public final class ShortcutLoadTask extends AsyncTask<Void, Void, List<ShortcutInfo>> {
    private final Context context;
    private final String packageName;
    private final UserProfile profile;
    private final ShortcutLoadCallback callback;

    public ShortcutLoadTask(Context context, String packageName, UserProfile profile, ShortcutLoadCallback callback) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    protected List<ShortcutInfo> doInBackground(Void... voids) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps == null || profile == null) {
            return Collections.emptyList();
        }
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
        query.setPackage(packageName);
        // Matching dynamic, manifest and pinned shortcuts together returns every kind of shortcut
        // the package has for that profile.
        query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        try {
            List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(query, profile.getUserHandle());
            // A null answer becomes an empty list, like the other failure paths.
            return shortcuts != null ? shortcuts : Collections.<ShortcutInfo>emptyList();
        } catch (Exception e) {
            // Only the default launcher may read shortcuts; otherwise the app shows none.
            ErrorLog.log("ShortcutLoadTask", e);
            return Collections.emptyList();
        }
    }

    @Override
    protected void onPostExecute(List<ShortcutInfo> shortcuts) {
        // AsyncTask calls this on the UI thread, which is why onLoaded may change the fragment's
        // adapter.
        callback.onLoaded(shortcuts);
    }
}
