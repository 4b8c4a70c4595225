package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.StartMenuApp;

/**
 * Opens what a tile of a start menu section stands for: an advertised game or app ("Games_ads"
 * and "" sections) on its store page, any other tile's app in its profile, after the PIN when the
 * app is locked (MainActivity.openApp).
 */
public final class TileClickListener implements View.OnClickListener {
    public final int position;
    public final StartMenuSectionAdapter adapter;
    public final StartMenuApp app;
    public final String name;
    public final String pkg;
    public final String resIdName;

    public TileClickListener(int position, StartMenuSectionAdapter adapter, StartMenuApp app, String name, String pkg, String resIdName) {
        this.position = position;
        this.adapter = adapter;
        this.app = app;
        this.name = name;
        this.pkg = pkg;
        this.resIdName = resIdName;
    }

    @Override
    public void onClick(View view) {
        Activity activity = adapter.activity;
        if (pkg == null || pkg.isEmpty()) {
            return;
        }
        if ("Games_ads".equals(app.sectionName) || "".equals(app.sectionName)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
            } catch (ActivityNotFoundException e) {
                // Without a store app, the store's web page is opened instead.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                } catch (ActivityNotFoundException e2) {
                    ErrorLog.log("AppSectionedGrid", e2);
                }
            }
            return;
        }
        if (activity instanceof MainActivity) {
            Attributes attributes = new Attributes(app.userId, name, "AppIcon", pkg, app.infoName, false, app.isLocked, app.isCurrentUser);
            ((MainActivity) activity).openApp(attributes, "start_menu");
        }
    }
}
