package unnamed;

import android.content.Context;
import android.util.Log;

import com.calroro.w10launcher.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

/**
 * Package registry work for one package, run off the main thread. Kind 1: the package was
 * installed or updated, so it is recorded as installed and no longer counted as gone.
 */
public final class PackageTask implements Runnable {
    public final Context context;
    public final String packageName;
    public final byte kind;

    public PackageTask(Context context, String packageName, byte kind) {
        this.context = context;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        try {
            JSONObject registry = MainActivity.loadSettings(context);
            Set<String> installed = MainActivity.loadPackageSet("installed", registry);
            MainActivity.addPackage(installed, packageName);
            MainActivity.saveSet(registry, "installed", installed);
            JSONObject gone = registry.optJSONObject("gone");
            if (gone != null) {
                gone.remove(packageName);
            }
            MainActivity.saveSettings(context, registry);
        } catch (JSONException e) {
            Log.e("MainActivity", "Package registry not updated for " + packageName, e);
        }
    }
}
