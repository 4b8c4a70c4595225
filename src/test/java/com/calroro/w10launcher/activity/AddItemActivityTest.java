/*
 * Drives the pin-widget flow end to end. A fake pin request carries an installed sample widget and
 * is wrapped in a confirm-pin intent, which is resolved against the manifest and handed to
 * AddItemActivity while the home activity is stopped. Clicking a dialog button must make the home
 * bind the widget and show it on page 0. The fake request records the widget id it was accepted
 * with, and that id is compared with the ids the AppWidgetManager reports for the provider.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.view.ViewGroup;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddItemActivityTest {
    /** A pin-widget request resolves to AddItemActivity; "Add automatically" has the home place the widget on its page and accept the request with the bound widget's id. */
    @Test
    public void placesAndAcceptsThePinnedWidget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = SampleApps.installWidget(context, "com.example.clock", "Clock", "com.example.clock.ClockWidget");
        // Binding is allowed up front so the home can bind the provider without stopping at a
        // permission step.
        shadowOf(AppWidgetManager.getInstance(context)).setAllowedToBindAppWidgets(true);
        // A one-element array lets the anonymous request write the accepted id. It starts as
        // INVALID_APPWIDGET_ID, so if accept is never called, the final comparison fails.
        int[] accepted = {AppWidgetManager.INVALID_APPWIDGET_ID};
        IPinItemRequest inner = new IPinItemRequest.Default() {
            @Override
            public AppWidgetProviderInfo getAppWidgetProviderInfo() {
                return info;
            }

            @Override
            public boolean accept(Bundle options) {
                // Reads the id from the options bundle. A bundle without the key yields
                // INVALID_APPWIDGET_ID.
                accepted[0] = options.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                return true;
            }
        };
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        SampleApps.settle();

        Intent intent = new Intent(LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET).setPackage(context.getPackageName())
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                        new LauncherApps.PinItemRequest(inner, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET));
        // Resolving the intent checks that the manifest's intent filter routes the pin action to
        // this activity, not only that the class can be built.
        ActivityInfo target = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(AddItemActivity.class.getName(), target.name);
        // The home is paused and stopped while the confirm screen is in front, then restarted and
        // resumed once the button is clicked, so it picks the widget up as it comes back.
        home.pause().stop();
        AddItemActivity activity = Robolectric.buildActivity(AddItemActivity.class,
                intent.setClassName(context, target.name)).setup().get();
        // Goes from the widget preview cell to its parent and takes child 2 of that parent as the
        // button row. The row's child 1 is the button clicked, so reordering the dialog layout
        // breaks this test.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.widget_cell).getParent()).getChildAt(2);
        buttons.getChildAt(1).performClick();
        home.restart().start().resume();

        // Binding and inflating the widget happen after the click, so the test polls until page
        // 0's widget host holds a view before counting.
        SampleApps.settleUntil(() -> !home.get().pagerAdapter.getPage(0).widgetHost.viewsByWidget.isEmpty());
        assertEquals(1, home.get().pagerAdapter.getPage(0).widgetHost.viewsByWidget.size());
        // Exactly one id exists for the provider, and it equals the id accept received. So the
        // home bound a single widget and accepted the request with that same id.
        assertArrayEquals(new int[] {accepted[0]}, AppWidgetManager.getInstance(context).getAppWidgetIds(info.provider));
    }
}
