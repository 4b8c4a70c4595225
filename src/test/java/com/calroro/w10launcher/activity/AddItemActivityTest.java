package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddItemActivityTest {
    /** The hand-over fields are static: clear them so that a later MainActivity test places no widget. */
    @After
    public void clearPendingWidget() {
        MainActivity.pendingWidgetInfo = null;
        MainActivity.addPendingWidget = false;
    }

    /** A pin-widget request shows the widget's app; "Add automatically" hands the widget to the home screen. */
    @Test
    public void placesTheRequestedWidgetAutomatically() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.clock", "Clock");
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = "com.example.clock";
        info.providerInfo.name = "com.example.clock.ClockWidget";
        info.providerInfo.applicationInfo = context.getPackageManager().getApplicationInfo("com.example.clock", 0);
        IPinItemRequest inner = new IPinItemRequest.Default() {
            @Override
            public AppWidgetProviderInfo getAppWidgetProviderInfo() {
                return info;
            }
        };
        Intent intent = new Intent(context, AddItemActivity.class).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                new LauncherApps.PinItemRequest(inner, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET));
        AddItemActivity activity = Robolectric.buildActivity(AddItemActivity.class, intent).setup().get();

        assertEquals("Clock", ((TextView) activity.findViewById(R.id.widget_appName)).getText().toString());
        ViewGroup screen = (ViewGroup) activity.findViewById(R.id.widget_cell).getParent();
        Button add = (Button) ((ViewGroup) screen.getChildAt(2)).getChildAt(1);
        assertEquals(activity.getString(R.string.add_automatically), add.getText().toString());
        add.performClick();

        assertSame(info, MainActivity.pendingWidgetInfo);
        assertTrue(MainActivity.addPendingWidget);
        assertTrue(activity.isFinishing());
    }
}
