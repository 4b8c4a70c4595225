/*
 * Shows a confirmation screen for a widget pin request carried in the launching intent, with the
 * widget's preview image and the label of the app that provides it. Cancel only closes the screen,
 * while automatic placement leaves the provider info and the request in MainActivity's static
 * fields and then closes.
 */
package com.calroro.w10launcher.activity;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

import unnamed.BaseCompatActivity;
import unnamed.ErrorLog;

public class AddItemActivity extends BaseCompatActivity {

    public AppWidgetProviderInfo providerInfo;

    /** The system's pin request, accepted by the home once it has bound the widget. */
    public LauncherApps.PinItemRequest pinItemRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_item_confirmation_activity);

        // widget preview size: 160 dp in pixels
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        ImageView imageView = findViewById(R.id.widget_cell);

        TextView label = findViewById(R.id.widget_appName);

        Parcelable parcelable = getIntent().getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST);
        // The extra may be missing or of another type, and instanceof is false for null, so in
        // both cases the field ends up null and the screen closes at once.
        pinItemRequest =
                parcelable instanceof LauncherApps.PinItemRequest
                        ? (LauncherApps.PinItemRequest) parcelable : null;
        if (pinItemRequest == null) {
            finish();
            return;
        }
        providerInfo = pinItemRequest.getAppWidgetProviderInfo(this);

        // A request that is not for a widget has no provider info, so the preview and label are
        // left unset.
        if (null == providerInfo) {
            return;
        }
        imageView.setImageDrawable(providerInfo.loadPreviewImage(this, size));

        PackageManager packageManager = getPackageManager();
        try {

            // The lookup throws if the package can't be found; the catch logs it so the screen
            // still shows, just without the app label.
            ApplicationInfo app = packageManager.getApplicationInfo(providerInfo.provider.getPackageName(),
                    0);
            label.setText(packageManager.getApplicationLabel(app));
        } catch (Exception e) {
            ErrorLog.log("AddItemActivity", e);
        }
    }

    public void onCancelClick(View view) {
        finish();
    }

    /**
     * Both values are stored before the flag is raised, so the flag is never true while they are
     * still unset.
     */
    public void onPlaceAutomaticallyClick(View view) {
        MainActivity.pendingWidgetInfo = providerInfo;
        MainActivity.pendingPinRequest = pinItemRequest;
        MainActivity.addPendingWidget = true;
        finish();

    }


}
