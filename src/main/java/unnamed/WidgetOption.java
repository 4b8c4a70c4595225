package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.os.UserHandle;

/** An installed app's widget as the picker offers it: its provider and the profile it belongs to. */
public final class WidgetOption {
    public final AppWidgetProviderInfo providerInfo;
    public final UserHandle profile;

    public WidgetOption(AppWidgetProviderInfo providerInfo, UserHandle profile) {
        this.providerInfo = providerInfo;
        this.profile = profile;
    }
}
