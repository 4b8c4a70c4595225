package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * What an ad click asks to open: either a ready Intent, or the parts of one (action, URL, MIME
 * type, package, component, flags and extras as given in the click's parameters). The listener
 * travels wrapped, to be told whether the launch happened; customTab asks for a custom tab
 * configured by customTabConfig.
 */
public final class LaunchRequest {
    public final String intentAction;
    public final String url;
    public final String mimeType;
    public final String packageName;
    public final String componentName;
    public final String flags;
    public final String extras;
    public final Intent intent;
    public final IObjectWrapper listener;
    public final boolean customTab;
    public final Bundle customTabConfig;

    public LaunchRequest(String intentAction, String url, String mimeType, String packageName, String componentName,
            String flags, String extras, Intent intent, IObjectWrapper listener, boolean customTab, Bundle customTabConfig) {
        this.intentAction = intentAction;
        this.url = url;
        this.mimeType = mimeType;
        this.packageName = packageName;
        this.componentName = componentName;
        this.flags = flags;
        this.extras = extras;
        this.intent = intent;
        this.listener = listener;
        this.customTab = customTab;
        this.customTabConfig = customTabConfig;
    }

    public LaunchRequest(Intent intent, LaunchListener listener) {
        this(null, null, null, null, null, null, null, intent, ObjectWrapper.wrap(listener), false, null);
    }

    public LaunchRequest(String intentAction, String url, String mimeType, String packageName, String componentName,
            String flags, String extras, LaunchListener listener) {
        this(intentAction, url, mimeType, packageName, componentName, flags, extras, null, ObjectWrapper.wrap(listener),
                false, null);
    }
}
